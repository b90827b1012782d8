package unnamed;

/**
 * A display of the install's progress, as the button bar shows it in place of its buttons.
 */
public interface InstallProgressDisplay {
}
