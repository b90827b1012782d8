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
        // File.getParent returns null for a bare file name, and new File(null) then throws, which
        // the catch below only prints.
        File zgrdir = new File(file.getParent());
        try
        {
            // get the registry that represents this entry
            InstallRegistry reg = RegistryManager.getInstance().openRegistry(zgrdir.getAbsolutePath());
            // A null enumeration means the product is absent and leaves the entries empty.
            Enumeration e = reg.getProducts(UUID.fromString(productId));
            if (e != null)
            {
                while (e.hasMoreElements())
                {
                    ProductEntry vendor = (ProductEntry)e.nextElement();
                    installationPath = vendor.getInstallationPath();
                    version = vendor.getVersion();
                    Enumeration resources = reg.getResources(vendor);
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
            e.printStackTrace();
        }
    }

    private void addResource(ResourceEntry hires)
    {
        ResourceRecord resource = new ResourceRecord();
        current = resource;
        resource.type = hires.getType();
        resource.keyFile = new Boolean(hires.isKeyFile()).toString();
        resource.path = hires.getInstallationPath();
        String uninstall = new Boolean(hires.isUninstallable()).toString();
        resource.uninstallable = uninstall;
        resource.name = hires.getName();
        entries.addElement(resource);
        // With two key files A and B, each resource is parented to A until B shows up; from then
        // on every resource, earlier ones included, points to B, and so does B itself.
        if (hires.isKeyFile())
        {
            // a key file becomes the parent of every resource collected so far
            primary = resource;
            for (Enumeration e = entries.elements(); e.hasMoreElements();)
            {
                ((ResourceRecord)e.nextElement()).parent = primary;
            }
        }
        // Before the first key file, a new resource has no parent.
        if (primary != null)
        {
            resource.parent = primary;
        }
    }
}
