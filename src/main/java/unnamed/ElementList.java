/*
 * Keeps elements in insertion order in a vector, with a hashtable holding the same elements for
 * quick membership tests; both rely on XMLElement's inherited equals, so membership is by
 * identity.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ElementList
{

    private Vector items = new Vector(3);

    private Hashtable lookup = new Hashtable(3);

    public void add(XMLElement item)
    {
        items.addElement(item);
        lookup.put(item, item);
    }

    public boolean contains(XMLElement item)
    {
        return lookup.containsKey(item);
    }

    public boolean remove(XMLElement item)
    {
        // The lookup key goes only with the last copy in the vector.
        boolean removed = items.removeElement(item);
        if (!items.contains(item))
            lookup.remove(item);
        return removed;
    }

    public Enumeration elements()
    {
        return items.elements();
    }

    public Vector copy()
    {
        // Returns a shallow clone, so callers can reorder it without changing this list.
        return (Vector) items.clone();
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }
}
