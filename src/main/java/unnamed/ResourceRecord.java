/*
 * Holds one registry resource as public fields filled by ResourceList and exposes them through the
 * RegistryResource accessors. Flags are kept as text and parsed when read. The component view is
 * built anew on each call.
 */
package unnamed;

import com.zerog.ia.installer.InstallComponent;

public class ResourceRecord implements RegistryResource
{
    public String type;
    public String path;
    public String keyFile;
    public String uninstallable;
    public String arguments;
    public String name;
    public InstallComponent component;
    public String installationPath, version;

    public ResourceRecord parent;

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // No separator is placed between label and value, so the name "a" prints as "Resource
        // namea".
        sb.append("Resource     name").append(name).append("\n");
        sb.append("     type").append(type).append("\n");
        sb.append("     location").append(path).append("\n");
        sb.append("     keyFile").append(keyFile).append("\n");
        sb.append("     uninstall").append(uninstallable).append("\n");
        sb.append("     cdata").append(arguments);
        return sb.toString();
    }

    public String getResourceName()
    {
        return name;
    }

    public String getResourceType()
    {
        return type;
    }

    public String getResourcePath()
    {
        return path;
    }

    public String getResourceArguments()
    {
        // Both an empty and a null argument string give null. For null, the equals check fails and
        // the null field itself is returned.
        if("".equals(arguments))
            return null;
        else
            return arguments;
    }

    public ResourceComponent getResourceComponent()
    {
        // A new object is returned on each call, built from the current field values.
        return new ResolvedComponent(installationPath, version, component, parent);
    }

    public boolean isResourceUninstallable()
    {
        return parseBoolean(uninstallable);
    }

    private boolean parseBoolean(String string)
    {
        // Matching ignores case, so "TRUE" gives true. Any other text, such as "yes", throws, and
        // a null string throws NullPointerException.
        if(string.toLowerCase().equals("true"))
            return true;
        else
        if(string.toLowerCase().equals("false"))
            return false;
        throw new UnsupportedOperationException("boolean string something other than true or false");
    }
}
