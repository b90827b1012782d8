package unnamed;

import com.zerog.registry.Descriptor;

/**
 * A descriptor over one node of the install registry. Two descriptors are equal when they view
 * the same node.
 */
public class BaseDescriptor implements Descriptor
{
    /**
     * Null until setDelegate or the registry sets it; getName, attach and link need it set.
     */
    public RegistryNode node;
    InstallRegistry registry;

    public Object getDelegate()
    {
        return node;
    }

    public void setDelegate(Object delegate)
    {
        // Throws ClassCastException when the delegate is not a RegistryNode.
        node = (RegistryNode)delegate;
    }

    public String getName()
    {
        return node.getAttribute("name");
    }

    public InstallRegistry getRegistry()
    {
        return registry;
    }

    /**
     * Moves this node under the given descriptor's node (a component attached to a product
     * becomes one of its children).
     */
    public void attach(Descriptor descriptor)
    {
        ((RegistryNode)descriptor.getDelegate()).addChild(node);
    }

    /**
     * Links this node to the given descriptor's node; both keep their own parents.
     */
    public void link(Descriptor descriptor)
    {
        RegistryNode other = (RegistryNode)descriptor.getDelegate();
        // A node is linked to another node at most once.
        if (!node.links.contains(other))
        {
            node.links.addElement(other);
        }
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof BaseDescriptor)
        {
            // Equality is by node identity, so descriptors over two nodes with the same attributes
            // are not equal.
            return node == ((BaseDescriptor)obj).node;
        }
        return false;
    }

    public int hashCode()
    {
        // Descriptors over the same node hash alike, as equals needs; a descriptor with no node
        // gives 0.
        return node == null ? 0 : node.hashCode();
    }
}
