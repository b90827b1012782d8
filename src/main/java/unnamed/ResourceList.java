/*
 * Opens the registry in the directory that contains filePath and looks up the products whose UUID
 * is given by productId. Each resource of those products becomes a ResourceRecord appended to
 * entries. installationPath and version are overwritten for each product, so after scan they hold
 * the last product's values. A key-file resource becomes the parent of every record collected so
 * far and of each later one; a later key file re-parents them all, earlier ones included.
 */
package unnamed;

import com.zerog.registry.UUID;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Collects the resources that the registry holds for a product
 */
public class ResourceList
{
    public Vector entries = new Vector();

    public String filePath;
    public String productId;
    public String installationPath, version;

    private ResourceRecord primary = null;
    private String selectionKey = "";
    private boolean scanned = false;
    private ResourceRecord current = null;


    /**
     * reads the resources of the product from the registry
     *
     */
    public void scan()
    {
        // the registry lives in the directory that holds our file
        File file = new File(filePath);
        // If filePath has no parent directory, getParent returns null and this File constructor
        // throws NullPointerException, outside the try.
        File zgrdir = new File(file.getParent());
        try
        {
            // get the registry that represents this entry
            InstallRegistry reg = RegistryManager.getInstance().openRegistry(zgrdir.getAbsolutePath());
            // A null enumeration means no products, and scan then adds nothing.
            Enumeration e = reg.getProducts(UUID.fromString(productId));
            if (e != null)
            {
                while (e.hasMoreElements())
                {
                    ProductEntry product = (ProductEntry)e.nextElement();
                    installationPath = product.getInstallationPath();
                    version = product.getVersion();
                    Enumeration resources = reg.getResources(product);
                    while (resources.hasMoreElements())
                    {
                        ResourceEntry res = (ResourceEntry)resources.nextElement();
                        this.addResource(res);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure ends the scan after the stack trace is printed. Records already added
            // stay in entries.
            e.printStackTrace();
        }
    }

    private void addResource(ResourceEntry entry)
    {
        ResourceRecord resource = new ResourceRecord();
        current = resource;
        resource.type = entry.getType();
        // Flags are stored as "true" or "false" text, which ResourceRecord parses back when they
        // are read.
        resource.keyFile = new Boolean(entry.isKeyFile()).toString();
        resource.path = entry.getInstallationPath();
        String uninstall = new Boolean(entry.isUninstallable()).toString();
        resource.uninstallable = uninstall;
        resource.name = entry.getName();
        entries.addElement(resource);
        if (entry.isKeyFile())
        {
            // a key file becomes the parent of every resource collected so far
            primary = resource;
            for (Enumeration e = entries.elements(); e.hasMoreElements();)
            {
                ((ResourceRecord)e.nextElement()).parent = primary;
            }
        }
        // Records added before the first key file have no parent until a key file arrives.
        if (primary != null)
        {
            resource.parent = primary;
        }
    }
}
