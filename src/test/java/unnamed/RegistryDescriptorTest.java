/*
 * Builds small registry.xml files in temporary folders and checks how product, component and
 * feature descriptors report locations, uninstall lists, attachment, links, equality and parent
 * descriptors. registry() writes two products sharing one id, the first in upper case. The lookup
 * by the lower-case UUID must therefore ignore case and yield the /opt/a product first. Each test
 * opens a fresh registry, so attachments made in one test do not reach another.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.registry.Descriptor;
import com.zerog.registry.UUID;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryDescriptorTest
{
    /**
     * The lower-case id; registry() writes it once upper-cased and once as is.
     */
    static final String ID = "6f1c3c8e-2b4a-11d2-9e1a-00a0c9215a3c";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes registry.xml into a new directory and opens it. */
    static InstallRegistry open(File dir, String products) throws Exception
    {
        // The file name comes from InstallRegistry so that openRegistry on dir finds it. products
        // is raw XML placed inside the root element.
        FileOutputStream out = new FileOutputStream(new File(dir, InstallRegistry.FILE_NAME));
        out.write(("<?xml version=\"1.0\"?>\n<registry>" + products + "</registry>").getBytes("UTF-8"));
        out.close();
        return RegistryManager.getInstance().openRegistry(dir.getPath());
    }

    private InstallRegistry registry() throws Exception
    {
        return open(tmp.newFolder(),
            "<product id='" + ID.toUpperCase() + "' location='/opt/a' version='2.0'>"
            + "<feature name='Docs'/><component name='Core'/><feature name='Help'/></product>"
            + "<product id='" + ID + "' location='/opt/b'><feature name='Other'/></product>");
    }

    private ProductDescriptor product(InstallRegistry reg)
    {
        return (ProductDescriptor)reg.getProducts(UUID.fromString(ID)).nextElement();
    }

    @Test
    public void namedHandleGivesLocationAttribute() throws Exception
    {
        NamedHandle handle = new NamedHandle("demo", product(registry()));
        assertEquals("/opt/a", handle.getLocation());
    }

    @Test
    public void uninstallInfoListsFeaturesOfProductAtPath() throws Exception
    {
        InstallRegistry reg = registry();
        // Only the features Docs and Help of the /opt/a product come back, in file order. The Core
        // component between them and the Other feature of the /opt/b product are left out.
        Vector d = new UninstallInfo(reg, UUID.fromString(ID), "/opt/a", true).getDescriptors();
        assertEquals(2, d.size());
        assertEquals("Docs", ((UninstallDescriptor)d.get(0)).getName());
        assertEquals("Help", ((UninstallDescriptor)d.get(1)).getName());
        // A path matching no product, or an id with no product, gives an empty list, while
        // getProducts returns null for the unknown id.
        assertEquals(0, new UninstallInfo(reg, UUID.fromString(ID), "/opt/c", true).getDescriptors().size());
        UUID other = UUID.fromString("00000000-0000-0000-0000-000000000001");
        assertEquals(0, new UninstallInfo(reg, other, "/opt/a", true).getDescriptors().size());
        assertNull(reg.getProducts(other));
    }

    @Test
    public void componentAttachLinkAndEquality() throws Exception
    {
        InstallRegistry reg = registry();
        ProductDescriptor p = product(reg);
        ComponentEntryImpl a = reg.createComponentDescriptor();
        ComponentEntryImpl b = reg.createComponentDescriptor();
        // The asserts below show equality following the name together with the parent: equal while
        // both are detached, unequal once only a has a parent.
        a.node.setAttribute("name", "Core");
        b.node.setAttribute("name", "Core");
        assertTrue(a.equals(b)); // both without parent
        assertSame(p, a.attachDescriptor(p));
        assertFalse(a.equals(b));
        // Nesting b under a gives b a parent other than a's, so the two still differ.
        assertSame(a, b.attachComponent(a));
        assertFalse(a.equals(b));
        b.setDelegate(p.node.children.get(1)); // the file's Core under the same product
        // Both now name Core and sit under the same product, so they compare equal.
        assertEquals(a, b);
        assertSame(b, a.linkDescriptor(b));
        // Linking records b's node in a's links list.
        assertTrue(a.node.links.contains(b.node));
        assertEquals(p, a.getParentDescriptor());
    }

    @Test
    public void parentDescriptorFollowsParentKind() throws Exception
    {
        InstallRegistry reg = registry();
        ProductDescriptor p = product(reg);
        ComponentEntryImpl c = reg.createComponentDescriptor();
        // A freshly created descriptor has no parent, so no parent descriptor.
        assertNull(c.getParentDescriptor());
        c.attachDescriptor(p);
        assertTrue(c.getParentDescriptor() instanceof ProductDescriptor);
        FeatureDescriptor f = reg.createFeatureDescriptor();
        // Attaching to a feature moves c from the product to the feature. The parent descriptor
        // returned wraps the feature's own node.
        c.attach(f);
        Descriptor parent = c.getParentDescriptor();
        assertTrue(parent instanceof FeatureDescriptor);
        assertSame(f.node, parent.getDelegate());
        ComponentEntryImpl top = reg.createComponentDescriptor();
        c.attachComponent(top);
        assertTrue(c.getParentDescriptor() instanceof ComponentEntryImpl);
        assertSame(top.node, c.getParentDescriptor().getDelegate());
        c.setDelegate(p.node); // a product sits under the registry root: no parent descriptor
        assertNull(c.getParentDescriptor());
    }
}
