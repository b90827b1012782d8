package unnamed;

import com.zerog.ia.installer.InstallComponent;

/**
 * The component of a resource read back from the install registry: where and in which version the
 * product is installed, the install component when one is known, and the key-file resource the
 * resource belongs to (null when none).
 */
public class ResolvedComponent implements ResourceComponent
{
    public String installationPath;
    public String version;
    public InstallComponent component;
    public ResourceRecord parent;

    /**
     * Every field is stored as given. component and parent may be null when no install component
     * or key file is known.
     */
    public ResolvedComponent(String installationPath, String version, InstallComponent component, ResourceRecord parent)
    {
        this.installationPath = installationPath;
        this.version = version;
        this.component = component;
        this.parent = parent;
    }
}
