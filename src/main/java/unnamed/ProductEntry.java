package unnamed;

/**
 * A product installed on this system, as the install registry records it.
 */
public interface ProductEntry
{
    /**
     * The directory the product was installed into, as the registry records it.
     */
    String getInstallationPath();

    String getVersion();
}
