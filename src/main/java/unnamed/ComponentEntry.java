package unnamed;

import com.zerog.registry.Descriptor;

/**
 * A component of an installed product, as the install registry records it.
 */
public interface ComponentEntry
{
    String getSelectedName();

    void setSelectedName(String s);

    ProductEntry attachDescriptor(ProductEntry descriptor);

    ComponentEntry attachComponent(ComponentEntry componentdescriptor);

    ComponentEntry linkDescriptor(ComponentEntry componentdescriptor);

    Descriptor getParentDescriptor();
}
