package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is an implementation of an XML tag.
 */
public class XMLElement
{
    /**
     * Holds the XMLItems from addItem, not child elements; those live in childContainer. Like
     * properties, it is used only on the root.
     */
    private Vector children = null;

    private Vector properties = null;

    private ElementList childContainer = null;

    /**
     * version, type, booleanValue, items and properties are document-wide. They are kept on the
     * root, and every accessor on another element forwards to it.
     */
    private String version = "1.0";

    private String booleanValue = null;

    private XMLType type = XMLType.DEFAULT;

    public String name = null;

    public String data = null;

    public String cdata = null;

    public String comment = null;

    public String note = null;

    public XMLElement parent = null;

    /**
     * Per-element attributes, created lazily by getAttributeMap.
     */
    private AttributeMap attributeMap;

    private int index = 0;

    public static final boolean DEBUG = InstallerLog.isDebug();

    /**
     * Compares name, data, cdata and attributes only. Comment, note, parent and children are
     * ignored. A null attribute map never matches an empty one.
     */
    public boolean isSameElement(XMLElement obj)
    {
        if (obj == null)
            return false;

        if (obj == this)
            return true;

        return stringsEqual(this.name, obj.name)
            && stringsEqual(this.data, obj.data)
            && stringsEqual(this.cdata, obj.cdata)
            && (this.attributeMap == obj.attributeMap || (this.attributeMap != null && this.attributeMap
                .equals(obj.attributeMap)));
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    private static boolean stringsEqual(String one, String another)
    {
        // Can't say !one.equals(another), since this would throw a NPE
        // if both are null
        if ((one != null && another == null) || (one == null && another != null))
            return false;
        if ((one != null && another != null && !one.equals(another)))
            return false;
        return true;
    }

    public XMLElement()
    {

    }

    /**
     * Constructs an element with a name.
     * 
     * @param name
     *            java.lang.String the name of the element.
     */
    public XMLElement(String name)
    {
        this(null, name, null);
    }

    /**
     * Constructs this element and adds it to the parent XMLElement.
     * 
     * @param parent
     *            the parent.
     * @param name
     *            java.lang.String the name of the element.
     */
    public XMLElement(XMLElement parent, String name)
    {
        this(parent, name, null);
    }

    /**
     * Constructs an anonymous element with data.
     * 
     * @param name
     *            java.lang.String the name of the element.
     * @param data
     *            java.lang.String the element's content.
     */
    public XMLElement(String name, String data)
    {
        this(null, name, data);
    }

    /**
     * Constructs an element with a name and data. Optionally, it adds the
     * element to its parent.
     * 
     * @param parent
     *            the parent.
     * @param name
     *            java.lang.String the name of the element.
     * @param data
     *            java.lang.String the element's content.
     * @exception java.lang.NullPointerException
     *                when name == null
     */
    public XMLElement(XMLElement parent, String name, String data)
    {
        // The element joins its parent before name is checked, so a null name throws only after
        // the element has already been added.
        if (parent != null)
        {
            this.parent = parent;
            parent.addChild(this);
        }
        if (name == null)
        {
            throw new NullPointerException("null pData                      :-0");
        }
        this.name = name;
        this.data = data;
    }

    public void setVersion(String version)
    {
        if (isRoot())
            this.version = version;
        else
            getRoot().setVersion(version);
    }

    public String getVersion()
    {
        if (isRoot())
            return this.version;
        return getRoot().getVersion();
    }

    public void setType(XMLType type)
    {
        if (isRoot())
            this.type = type;
        else
            getRoot().setType(type);
    }

    public XMLType getType()
    {
        if (isRoot())
            return this.type;
        return getRoot().getType();
    }

    public void setBooleanValue(boolean booleanValue)
    {
        if (isRoot())
            this.booleanValue = booleanValue ? "yes" : "no";
        else
            getRoot().setBooleanValue(booleanValue);

    }

    /**
     * An unset value counts as false.
     */
    public boolean isYes()
    {
        if (isRoot())
            return (this.booleanValue != null && this.booleanValue
                .equals("yes"));
        else
            return getRoot().isYes();
    }

    /**
     * The vector is created on the first add. getItems returns null until then, and afterwards
     * returns the live vector.
     */
    public void addItem(XMLItem prop)
    {
        if (isRoot())
        {
            if (children == null)
                children = new Vector();
            children.addElement(prop);
        }
        else
        {
            getRoot().addItem(prop);
        }
    }

    public Vector getItems()
    {
        if (isRoot())
            return children;
        else
            return getRoot().getItems();
    }

    public void addAttribute(XMLProperty prop)
    {
        if (isRoot())
        {
            if (properties == null)
                properties = new Vector(1);
            properties.addElement(prop);
        }
        else
        {
            getRoot().addAttribute(prop);
        }
    }

    /**
     * Goes through addAttribute, so the property lands on the root's shared list, not in this
     * element's AttributeMap.
     */
    public void addProperty(String name, String value, String type)
    {
        XMLProperty prop = new XMLProperty(name);
        prop.value = value;
        prop.type = type;
        this.addAttribute(prop);
    }

    public Vector getAttributes()
    {
        if (isRoot())
            return properties;
        else
            return getRoot().getAttributes();
    }

    /**
     * Retrieves an enumeration of the children of the current element. If there
     * isn't any children, return null.
     * 
     * @return Enumeration containing the children of the element.
     */
    public Enumeration enumerateChildren()
    {
        // Returns null if no child was ever added, but an empty enumeration once children were
        // added and then removed.
        if (childContainer != null)
        {
            return childContainer.elements();
        }
        else
        {
            return null;
        }
    }

    public Vector getChildren()
    {
        if (childContainer == null)
            return null;
        // Returns a shallow copy, so changes to it leave the children untouched.
        return childContainer.copy();
    }

    /**
     * Must be called on a non-root element. current is looked up among the children of this
     * element's parent.
     */
    public XMLElement getNextSibling(XMLElement current)
    {

        Vector children = parent.getChildren();
        int currentIndex = children.indexOf(current);
        if (currentIndex != -1 && currentIndex + 1 < children.size())
            return (XMLElement) children.elementAt(currentIndex + 1);
        return null;
    }

    public boolean hasName(String pName)
    {
        return (this.name != null && this.name.equals(pName));
    }

    public boolean isLeaf()
    {
        return childContainer == null || childContainer.isEmpty();
    }

    public boolean isRoot()
    {
        return parent == null;
    }

    public XMLElement getRoot()
    {
        if (isRoot())
            return this;
        return parent.getRoot();
    }

    public XMLElement addChild(XMLElement xmlTree)
    {
        // Returns null, changing nothing, for null, for this element itself, or for an element
        // already held here (matched by identity).
        if (xmlTree == null || xmlTree == this
            || (childContainer != null && childContainer.contains(xmlTree)))
            return null;

        // Only the parent pointer moves. A previous parent's list still holds the element.
        xmlTree.parent = this;
        if (childContainer == null)
        {
            childContainer = new ElementList();
        }
        childContainer.add(xmlTree);
        return xmlTree;
    }

    /**
     * Try to remove a matching element in children
     */
    private boolean removeMatching(ElementList items, XMLElement obj)
    {
        Enumeration e = items.elements();
        while (e.hasMoreElements())
        {
            XMLElement item = (XMLElement) e.nextElement();
            if (item.isSameElement(obj))
            {
                item.parent = null;
                items.remove(item);
                return true;
            }
        }
        return false;
    }

    public boolean removeChild(XMLElement xmlTree)
    {
        if (xmlTree == null || childContainer == null)
            return false;

        boolean removed = false;
        
        // An exact match is tried first. Only if none exists does a structurally equal child get
        // removed.
        if (childContainer.remove(xmlTree))
        {
            xmlTree.parent = null;
            removed = true;
        }
        else if (this.removeMatching(childContainer, xmlTree))
        {
            removed = true;
        }

        return removed;
    }

    /**
     * Detaches this element from its parent
     */
    public void detach()
    {
        if (parent != null)
            parent.removeChild(this);
    }

    /**
     * An Easy way to add an String as a child
     */
    public XMLElement addNewChild(String name, String data)
    {
        // The new element has no parent until addChild sets one.
        return addChild(new XMLElement(name, data));
    }

    /**
     * An Easy way to add an element as a sibling
     */
    public XMLElement addSibling(XMLElement element)
    {
        // A root has no siblings, so it gets null.
        if (element == this)
            return null;
        if (parent != null)
            return parent.addChild(element);

        return null;
    }

    /**
     * Return the value of the cdata in the form:
     * 
     * <code>&lt;![CDATA[</code>cdatacontents<code>]]&gt;</code>
     * 
     * @return String
     */

    public String getCDATABlock()
    {
        if (cdata != null)
        {
            StringBuffer sb = new StringBuffer();
            sb.append("<![CDATA[");
            sb.append(cdata);
            sb.append("]]>");
            return sb.toString();
        }
        else
        {
            return null;
        }
    }

    /**
     * Gets the <code>AttributeMap</code> for this element. If there were
     * none yet, the result of the method is guaranteed to be non-null.
     * 
     * @return the <code>AttributeMap</code> for this element.
     */
    public AttributeMap getAttributeMap()
    {
        // Reading attributes also creates the map. That changes isSameElement against an element
        // whose map is still null.
        if (attributeMap == null)
        {
            attributeMap = new AttributeMap();
        }
        return attributeMap;
    }

    public void setAttribute(String key, String value)
    {
        getAttributeMap().setValue(key, value);
    }

    public boolean hasAttribute(String key)
    {
        return getAttributeMap().hasAttribute(key);
    }

    public String getAttribute(String key)
    {
        return getAttributeMap().getValue(key);
    }

    /**
     * Converts the contents of this element to a string.
     */

    public String toString()
    {
        // Form: XMLElement@hash [element_name="a" k="v" data="x" CDATA="y"].
        StringBuffer sb = new StringBuffer();
        sb.append("XMLElement@");
        sb.append(Integer.toHexString(hashCode()));
        sb.append(" [element_name=\"");
        sb.append(name);
        sb.append("\"");
        if (attributeMap != null)
        {
            sb.append(attributeMap.toString());
        }
        if (data != null)
        {
            sb.append(" data=\"");
            sb.append(data);
            sb.append("\"");
        }
        if (cdata != null)
        {
            sb.append(" CDATA=\"");
            sb.append(cdata);
            sb.append("\"");
        }
        sb.append("]");
        return sb.toString();
    }

}
