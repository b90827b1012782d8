package unnamed;

/**
 * A file, directory or other resource a product installed, as the install registry records it.
 */
public interface ResourceEntry
{
    String getType();

    boolean isKeyFile();

    String getInstallationPath();

    /**
     * False when the resource is to stay on the system at uninstall.
     */
    boolean isUninstallable();

    String getName();
}
