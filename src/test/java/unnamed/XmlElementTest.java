/*
 * Unit tests for the XMLElement tree. They cover building children with the parent-taking
 * constructor or with addNewChild, and how addChild and addSibling treat self, null and duplicate
 * children. They also cover removing a child by identity before falling back to an equal element,
 * and reaching document-level settings made on any descendant from the root. Each test builds its
 * own small tree, so no state passes between tests.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class XmlElementTest
{
    @Test
    public void buildsATreeAndPrintsIt()
    {
        XMLElement root = new XMLElement("root");
        XMLElement first = new XMLElement(root, "first", "one");
        XMLElement second = root.addNewChild("second", null);
        second.setAttribute("k", "v");
        second.cdata = "c";
        assertSame(root, second.parent);
        // getNextSibling takes the child to look after: asking after first gives second, and
        // asking after the last child gives null.
        assertSame(second, first.getNextSibling(first));
        assertNull(first.getNextSibling(second));
        // The expected text lists the name, then the attributes, then CDATA. The null data from
        // addNewChild is left out, just as first, which has data but no CDATA, shows only data.
        assertEquals("XMLElement@" + Integer.toHexString(second.hashCode())
            + " [element_name=\"second\" k=\"v\" CDATA=\"c\"]", second.toString());
        assertEquals("XMLElement@" + Integer.toHexString(first.hashCode())
            + " [element_name=\"first\" data=\"one\"]", first.toString());
    }

    @Test
    public void addsNeitherItselfNorTwice()
    {
        XMLElement root = new XMLElement("root");
        XMLElement child = new XMLElement("child");
        // Self and null are refused with null. The second add of the same child also gives null
        // and leaves one child, and addSibling of that child gives null too.
        assertNull(root.addChild(root));
        assertNull(root.addChild(null));
        assertSame(child, root.addChild(child));
        assertNull(root.addChild(child));
        assertEquals(1, root.getChildren().size());
        assertNull(root.addSibling(child));
    }

    @Test
    public void removesTheExactChildFirstElseAnEqualOne()
    {
        XMLElement root = new XMLElement("root");
        XMLElement a = new XMLElement(root, "item", "x");
        a.setAttribute("k", "1");
        a.setAttribute("m", "2");
        XMLElement b = new XMLElement(root, "item", "x");
        b.setAttribute("m", "2");
        b.setAttribute("k", "1");
        // a and b set the same attributes in opposite orders and still count as the same element,
        // so attribute order plays no part in the comparison.
        assertTrue(a.isSameElement(b));
        // b is removed although a, which equals it, comes first, so the exact instance is
        // preferred over an equal one, and the removed child loses its parent.
        assertTrue(root.removeChild(b));
        assertNull(b.parent);
        assertSame(a, root.getChildren().elementAt(0));

        XMLElement probe = new XMLElement("item", "x");
        probe.setAttribute("k", "1");
        // Without m the probe matches nothing. With m but with CDATA "c" it still differs from a,
        // which has none. Only with CDATA back to null does it match a and remove it.
        assertFalse(root.removeChild(probe));
        probe.setAttribute("m", "2");
        probe.cdata = "c";
        assertFalse(root.removeChild(probe));
        probe.cdata = null;
        assertTrue(root.removeChild(probe));
        assertNull(a.parent);
        assertTrue(root.isLeaf());

        XMLElement c = new XMLElement(root, "c");
        // detach takes c out of root again, leaving root a leaf whose children enumeration is
        // empty.
        c.detach();
        assertTrue(root.isLeaf());
        assertFalse(root.enumerateChildren().hasMoreElements());
    }

    @Test
    public void keepsDocumentSettingsOnTheRoot()
    {
        XMLElement root = new XMLElement("root");
        XMLElement leaf = new XMLElement(new XMLElement(root, "mid"), "leaf");
        // Every setting below is made on leaf, two levels down, and is read back from root. The
        // properties vector is the same object on leaf and root, while leaf's own attribute map
        // never sees "p".
        assertFalse(root.isYes());
        leaf.setBooleanValue(true);
        leaf.setVersion("1.1");
        XMLType type = new XMLType("root", "SYSTEM", "root.dtd");
        leaf.setType(type);
        XMLItem item = new XMLItem();
        leaf.addItem(item);
        leaf.addProperty("p", "v", "t");
        assertTrue(root.isYes());
        assertEquals("1.1", root.getVersion());
        assertSame(type, root.getType());
        assertSame(item, root.getItems().elementAt(0));
        Vector props = root.getAttributes();
        XMLProperty prop = (XMLProperty) props.elementAt(0);
        assertEquals("p", prop.name);
        assertEquals("v", prop.value);
        assertEquals("t", prop.type);
        assertSame(props, leaf.getAttributes());
        assertFalse(leaf.getAttributeMap().hasAttribute("p"));
    }
}
