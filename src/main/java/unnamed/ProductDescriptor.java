package unnamed;

/**
 * The descriptor of a "product" node of the install registry.
 */
public class ProductDescriptor extends BaseDescriptor implements ProductEntry
{
    public String getInstallationPath()
    {
        // Null when the product node has no location attribute.
        return node.getAttribute("location");
    }

    public String getVersion()
    {
        return node.getAttribute("version");
    }
}
