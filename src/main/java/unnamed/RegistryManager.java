package unnamed;

import java.io.File;

/**
 * Opens install registries by the directory that holds their file.
 */
public class RegistryManager
{
    private static RegistryManager instance;

    /**
     * There is one manager per VM. The method is synchronized so that two first calls cannot each
     * create one.
     */
    public static synchronized RegistryManager getInstance()
    {
        if (instance == null)
        {
            instance = new RegistryManager();
        }
        return instance;
    }

    /**
     * Reads the registry file (InstallRegistry.FILE_NAME) of the directory. Each call reads the
     * file again; a directory without the file gives an empty registry.
     * @throws IllegalStateException when the file cannot be read or is not a registry
     */
    public InstallRegistry openRegistry(String dir)
    {
        // Nothing is cached, so two calls give two independent registries of the same file.
        return new InstallRegistry(new File(dir, InstallRegistry.FILE_NAME));
    }
}
