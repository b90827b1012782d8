package unnamed;

/**
 * The descriptor of a "resource" node of the install registry. A resource is a key file only when
 * its keyFile attribute says true, and uninstallable unless its uninstall attribute says false.
 */
public class ResourceDescriptor extends BaseDescriptor implements ResourceEntry
{
    public String getType()
    {
        return node.getAttribute("type");
    }

    public boolean isKeyFile()
    {
        // A missing keyFile attribute means the resource is not a key file; the case of the value
        // is ignored.
        return "true".equalsIgnoreCase(node.getAttribute("keyFile"));
    }

    public String getInstallationPath()
    {
        return node.getAttribute("location");
    }

    public boolean isUninstallable()
    {
        // A missing uninstall attribute means the resource is uninstallable. Only "false", in any
        // case, keeps it.
        return !"false".equalsIgnoreCase(node.getAttribute("uninstall"));
    }
}
