package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * One element of the install registry file: its element name is its type ("product", "feature",
 * "component", "resource"), its attributes are kept as strings, and its child elements are its
 * children in file order.
 */
public class RegistryNode
{
    public String type;
    public RegistryNode parent;
    /**
     * The name picked for this entry while installing; not part of the file.
     */
    public String selectedName;
    public Vector children = new Vector();
    /**
     * Entries linked to this one without being moved under it.
     */
    public Vector links = new Vector();

    private Hashtable attributes = new Hashtable();

    public RegistryNode(String type)
    {
        this.type = type;
    }

    /**
     * @return the attribute's value, or null when the node has no such attribute
     */
    public String getAttribute(String name)
    {
        return (String)attributes.get(name);
    }

    public void setAttribute(String name, String value)
    {
        // A Hashtable refuses null, so a null name or value throws NullPointerException.
        attributes.put(name, value);
    }

    /**
     * Moves the child under this node, taking it away from its former parent.
     */
    public void addChild(RegistryNode child)
    {
        // Detaching first keeps a node in only one children list. Adding a child to its own parent
        // again moves it to the end.
        if (child.parent != null)
        {
            child.parent.children.removeElement(child);
        }
        child.parent = this;
        children.addElement(child);
    }
}
