package unnamed;

/**
 * A resource as the uninstaller sees it: what it is, where it is and whether it goes at uninstall.
 */
public interface RegistryResource
{
    String getResourceName();

    String getResourceType();

    String getResourcePath();

    String getResourceArguments();

    /**
     * Either an install component or a ResolvedComponent read back from the registry.
     */
    ResourceComponent getResourceComponent();

    boolean isResourceUninstallable();
}
