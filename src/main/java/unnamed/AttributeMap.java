/*
 * Holds a small string-to-string attribute map as two parallel vectors, where the name at one
 * index owns the value at the same index. Both vectors are created together on the first setValue
 * and only ever grow, so names stay unique and every lookup goes through names.indexOf. equals and
 * hashCode ignore insertion order, and toString renders the pairs in insertion order as XML-style
 * attribute text.
 */
package unnamed;

import java.util.Vector;

public class AttributeMap
{
    private Vector names;
    private Vector values;

    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof AttributeMap))
            return false;
        AttributeMap other = (AttributeMap) obj;
        if (this.names == null)
            return other.names == null;
        if (other.names == null)
            return false;
        // Since names are unique, equal sizes plus a matching value for every name of this map
        // mean both maps hold the same pairs; a name missing from the other map reads as null and
        // fails, because stored values are never null.
        if (this.names.size() != other.names.size())
            return false;

        for (int i = 0; i < this.names.size(); i++)
        {
            String key = (String) this.names.elementAt(i);
            if (!valuesEqual(key, this, other))
                return false;
        }
        return true;
    }

    /**
     * Ignores order, like equals, so equal maps have equal hash codes.
     */
    public int hashCode()
    {
        int hash = 0;
        for (int i = 0; names != null && i < names.size(); i++)
            hash += names.elementAt(i).hashCode() ^ values.elementAt(i).hashCode();
        return hash;
    }

    private static boolean valuesEqual(String key, AttributeMap attr1,
        AttributeMap attr2)
    {
        String val1 = attr1.getValue(key);
        String val2 = attr2.getValue(key);
        // Two nulls count as equal, which happens only when the name is absent from both maps.
        return (val1 == val2 || (val1 != null && val1.equals(val2)));
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        if (names != null)
        {
            // Each pair becomes a leading space, the name and the quoted value, so name a with
            // value b gives  a="b".
            for (int i = 0; i < names.size(); i++)
            {
                String key = (String) names.elementAt(i);
                String val = (String) values.elementAt(i);
                sb.append(" ");
                sb.append(key);
                sb.append("=\"");
                sb.append(val);
                sb.append("\"");
            }
        }
        return sb.toString();
    }

    public String[] getNames()
    {
        if (names == null)
            return new String[0];
        String[] result = new String[names.size()];
        // Fills a new array, so callers can change the result without touching the map.
        names.copyInto(result);
        return result;
    }

    public String[] getValues()
    {
        if (values == null)
            return new String[0];
        String[] result = new String[values.size()];
        values.copyInto(result);
        return result;
    }

    public boolean hasAttribute(String key)
    {
        if (names == null)
            return false;
        return names.contains(key);
    }

    public String getValue(String key)
    {
        if (names == null)
            return null;
        int index = names.indexOf(key);
        if (index >= 0)
        {
            return (String) values.elementAt(index);
        }
        return null;
    }

    public void setValue(String name, String value)
    {
        if (name == null)
            throw new NullPointerException("The name of the attribute"
                + " was NOT specified.");
        // An empty name is dropped without error, and a null value is stored as an empty string,
        // which keeps getValue returning null only for absent names.
        if (name.length() == 0)
            return;
        if (names == null)
        {
            names = new Vector(5);
            values = new Vector(5);
        }
        if (value == null)
            value = "";
        int index = names.indexOf(name);
        // An existing name keeps its position and gets the new value, so names stay unique.
        if (index >= 0)
        {
            values.setElementAt(value, index);
        }
        else
        {
            names.addElement(name);
            values.addElement(value);
        }
    }

}
