package unnamed;

import com.zerog.registry.Descriptor;

public class NamedHandle
{
    public String name;

    private Descriptor handle;

    public NamedHandle(String name, Descriptor handle)
    {
        this.name=name;
        this.handle=handle;
    }

    /**
     * gets the "location" attribute of the handle's registry node
     * @return location
     */
    public String getLocation()
    {
        // Throws ClassCastException when the handle's delegate is not a RegistryNode.
        RegistryNode delegate = (RegistryNode)handle.getDelegate();
        // Returns whatever the node holds for "location", which may be null.
        String location = delegate.getAttribute("location");
        return location;
    }
}
