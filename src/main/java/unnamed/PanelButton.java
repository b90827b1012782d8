package unnamed;

/**
 * A button of the wizard's button bar.
 */
public interface PanelButton {
}
