package unnamed;

/**
 * The component a registry resource belongs to: an install component of the installer, or a
 * component resolved from the install registry (ResolvedComponent).
 */
public interface ResourceComponent
{
}
