package unnamed;

import com.zerog.registry.UUID;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The features of one installed product (its id and installation path) that an uninstall removes.
 */
public class UninstallInfo
{
    public UUID productID;
    public String productPath;

    private InstallRegistry registry;
    private Vector descriptors = new Vector();

    /**
     * @param readRegistry true to list the product's features from the registry now; false to
     *            start with no descriptors (the registry is then not read)
     */
    public UninstallInfo(InstallRegistry registry, UUID productID, String productPath, boolean readRegistry)
    {
        this.registry = registry;
        this.productID = productID;
        this.productPath = productPath;
        if (readRegistry)
        {
            readDescriptors();
        }
    }

    /**
     * Adds a descriptor for each feature of every product with this id installed at this path,
     * in the order of the registry file.
     */
    private void readDescriptors()
    {
        Enumeration products = registry.getProducts(productID);
        // A null enumeration is read as meaning no products, and leaves the list empty.
        if (products == null)
        {
            return;
        }
        while (products.hasMoreElements())
        {
            ProductEntry product = (ProductEntry)products.nextElement();
            // A null productPath matches no product. Products with the same id installed at
            // another path are skipped.
            if (productPath != null && productPath.equals(product.getInstallationPath()))
            {
                Enumeration features = registry.getFeatures(product);
                while (features.hasMoreElements())
                {
                    FeatureDescriptor feature = (FeatureDescriptor)features.nextElement();
                    descriptors.addElement(new UninstallDescriptor(feature.getName(), feature));
                }
            }
        }
    }

    /**
     * @return the Vector of UninstallDescriptor, in registry order
     */
    public Vector getDescriptors()
    {
        // The live Vector is returned, so changes made by the caller change this object's list.
        return descriptors;
    }

    public void setDescriptors(UninstallDescriptor[] d)
    {
        // A new Vector replaces the old one, so a list obtained earlier from getDescriptors no
        // longer reflects this object. A null array throws NullPointerException.
        descriptors = new Vector();
        for (int i = 0; i < d.length; i++)
        {
            descriptors.addElement(d[i]);
        }
    }
}
