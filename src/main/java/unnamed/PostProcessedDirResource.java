/*
 * Registry resource for a directory path tied to an install component. It reports a fixed type and
 * the fixed argument string "true". The public uninstallable flag starts as true.
 */
package unnamed;

import com.zerog.ia.installer.InstallComponent;

import java.io.File;

public class PostProcessedDirResource implements RegistryResource
{
    private String path = "";
    private InstallComponent component;
    public boolean uninstallable = true;

    public PostProcessedDirResource(String p, InstallComponent comp)
    {
        path = p;
        component = comp;
    }

    public String getResourceName()
    {
        // Only the last path element is used, and an empty path gives an empty name.
        File f = new File(path);
        return f.getName();
    }

    public String getResourceType()
    {
        return "post_processed_dir";
    }

    public String getResourcePath()
    {
        return path;
    }

    public String getResourceArguments()
    {
        return "true";
    }

    public ResourceComponent getResourceComponent()
    {
        return component;
    }

    public boolean isResourceUninstallable()
    {
        return uninstallable;
    }

}
