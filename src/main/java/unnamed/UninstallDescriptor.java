package unnamed;

import com.zerog.registry.Descriptor;

/**
 * One feature of an installed product that the uninstaller can remove.
 */
public class UninstallDescriptor
{
    private String name;
    /**
     * The registry entry of the feature; null when the feature was not read from a registry.
     */
    public Descriptor descriptor;

    public UninstallDescriptor(String name, Descriptor descriptor)
    {
        this.name = name;
        this.descriptor = descriptor;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the name so that a list or combo box shows the feature by its name.
     */
    public String toString()
    {
        return name;
    }
}
