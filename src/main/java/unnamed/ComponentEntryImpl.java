/*
 * Wraps a registry node as a component descriptor. Equality compares the parent descriptor and the
 * name, and the selected name is read from and written to the wrapped node. Attach and link calls
 * hand children to the inherited operations. The parent node is wrapped again as a product,
 * feature or component descriptor.
 */
package unnamed;

import com.zerog.registry.Descriptor;

public class ComponentEntryImpl extends BaseDescriptor implements ComponentEntry
{
    public int hashCode()
    {
        return getDelegate().hashCode();
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj instanceof ComponentEntryImpl)
        {
            ComponentEntryImpl other = (ComponentEntryImpl)obj;
            // Two entries match when they have equal parents and equal names. The name is compared
            // with its own equals, so a null name on this side throws NullPointerException.
            return hasSameParent(other) && getName().equals(other.getName());
        } else
        {
            return false;
        }
    }

    private boolean hasSameParent(ComponentEntryImpl other)
    {
        Descriptor parent = getParentDescriptor();
        Descriptor otherParent = other.getParentDescriptor();
        // Both parents null counts as the same parent. Otherwise the first parent's equals
        // decides, so a null first parent against a non-null one is false.
        return parent == otherParent || parent != null && parent.equals(otherParent);
    }

    public String getSelectedName()
    {
        return node.selectedName;
    }

    public void setSelectedName(String s)
    {
        node.selectedName = s;
    }

    public ProductEntry attachDescriptor(ProductEntry descriptor)
    {
        // The cast throws ClassCastException if the entry is not a Descriptor. The argument is
        // returned unchanged so calls can be chained.
        attach((Descriptor)descriptor);
        return descriptor;
    }

    public ComponentEntry attachComponent(ComponentEntry componentdescriptor)
    {
        attach((Descriptor)componentdescriptor);
        return componentdescriptor;
    }

    public ComponentEntry linkDescriptor(ComponentEntry componentdescriptor)
    {
        link((Descriptor)componentdescriptor);
        return componentdescriptor;
    }

    // builds a descriptor matching the kind of the parent node
    public Descriptor getParentDescriptor()
    {
        RegistryNode parent = node.parent;
        Descriptor descriptor = null;
        // A root node has no parent, and a parent type other than the three checked below also
        // leaves the descriptor null.
        if(parent != null)
        {
            if(parent.type.equals("product"))
                descriptor = getRegistry().createProductDescriptor();
            else
            if(parent.type.equals("feature"))
                descriptor = getRegistry().createFeatureDescriptor();
            else
            if(parent.type.equals("component"))
                descriptor = getRegistry().createComponentDescriptor();
        }
        // The delegate is set only when a descriptor was built, so the result wraps the same node
        // as the parent.
        if(descriptor != null)
            descriptor.setDelegate(parent);
        return descriptor;
    }
}
