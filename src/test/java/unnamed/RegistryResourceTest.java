/*
 * Writes a registry with two products through RegistryDescriptorTest.open, scans it with
 * ResourceList for one product id and checks the ResourceRecord entries collected. It then checks
 * the RegistryResource view of a hand-built record and of a PostProcessedDirResource. scan sets
 * filePath and productId before calling scan(), which the list needs to find its file and product.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.installer.InstallComponent;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryResourceTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ResourceList scan(String id) throws Exception
    {
        File dir = tmp.newFolder();
        // The /opt/a product holds five resources at different depths, including k1 inside a
        // feature's component, with k1 and k2 as key files. The second product has one resource
        // and no key file.
        RegistryDescriptorTest.open(dir,
            "<product id='" + RegistryDescriptorTest.ID + "' location='/opt/a' version='2.0'>"
            + "<resource name='r1' type='file' location='/opt/a/r1'/>"
            + "<feature name='Docs'><component name='Core'>"
            + "<resource name='k1' type='file' location='/opt/a/k1' keyFile='true' uninstall='false'/>"
            + "</component></feature>"
            + "<resource name='r2' type='dir' location='/opt/a/r2'/>"
            + "<resource name='k2' type='file' location='/opt/a/k2' keyFile='true'/>"
            + "<resource name='r3' type='file' location='/opt/a/r3'/></product>"
            + "<product id='00000000-0000-0000-0000-000000000002' location='/opt/n'>"
            + "<resource name='n1' type='file' location='/opt/n/n1'/></product>");
        ResourceList list = new ResourceList();
        list.filePath = new File(dir, InstallRegistry.FILE_NAME).getPath();
        list.productId = id;
        list.scan();
        return list;
    }

    private ResourceRecord at(ResourceList list, int i)
    {
        return (ResourceRecord)list.entries.get(i);
    }

    @Test
    public void scanListsProductResources() throws Exception
    {
        ResourceList list = scan(RegistryDescriptorTest.ID);
        assertEquals("/opt/a", list.installationPath);
        assertEquals("2.0", list.version);
        // All five resources of the chosen product come back in document order, with the nested k1
        // at index 1. The other product's n1 is not among them.
        assertEquals(5, list.entries.size());
        ResourceRecord k1 = at(list, 1);
        assertEquals("k1", k1.name);
        assertEquals("file", k1.type);
        assertEquals("/opt/a/k1", k1.path);
        // Flags are kept as the strings from the file, so k1's uninstall='false' reads "false".
        assertEquals("true", k1.keyFile);
        assertEquals("false", k1.uninstallable);
        ResourceRecord r2 = at(list, 2);
        assertEquals("dir", r2.type);
        // r2 sets neither attribute, so keyFile reads false and uninstallable reads true.
        assertEquals("false", r2.keyFile);
        assertEquals("true", r2.uninstallable);
        // the last key file parents every resource, earlier ones included
        for (int i = 0; i < 5; i++)
            assertSame(at(list, 3), at(list, i).parent);
    }

    @Test
    public void scanWithoutKeyFileOrProduct() throws Exception
    {
        ResourceList list = scan("00000000-0000-0000-0000-000000000002");
        assertEquals(1, list.entries.size());
        // A product without key files leaves parent null. An unknown id yields no entries and no
        // installation path.
        assertNull(at(list, 0).parent);
        list = scan("00000000-0000-0000-0000-000000000003");
        assertEquals(0, list.entries.size());
        assertNull(list.installationPath);
    }

    @Test
    public void resourceRecordReports() throws Exception
    {
        ResourceRecord parent = new ResourceRecord();
        ResourceRecord r = new ResourceRecord();
        r.name = "r";
        r.type = "file";
        r.path = "/opt/a/r";
        r.arguments = "";
        r.uninstallable = "TRUE";
        r.installationPath = "/opt/a";
        r.version = "2.0";
        r.parent = parent;
        RegistryResource res = r;
        assertEquals("r", res.getResourceName());
        assertEquals("file", res.getResourceType());
        assertEquals("/opt/a/r", res.getResourcePath());
        // An empty arguments string is reported as null.
        assertNull(res.getResourceArguments());
        r.arguments = "-x";
        assertEquals("-x", res.getResourceArguments());
        // The flag is read ignoring case, so TRUE and False both work, while yes throws
        // UnsupportedOperationException.
        assertTrue(res.isResourceUninstallable());
        r.uninstallable = "False";
        assertFalse(res.isResourceUninstallable());
        // The component is a ResolvedComponent carrying the record's installation path, version
        // and parent.
        ResolvedComponent c = (ResolvedComponent)res.getResourceComponent();
        assertEquals("/opt/a", c.installationPath);
        assertEquals("2.0", c.version);
        assertSame(parent, c.parent);
        r.uninstallable = "yes";
        try
        {
            res.isResourceUninstallable();
            fail();
        }
        catch (UnsupportedOperationException expected)
        {
        }
    }

    @Test
    public void postProcessedDirReports()
    {
        InstallComponent comp = new InstallComponent(10);
        RegistryResource res = new PostProcessedDirResource("/opt/a/lib/plugins", comp);
        // The name is the last path segment. The type is fixed, the arguments read "true" and the
        // component is the one passed in.
        assertEquals("plugins", res.getResourceName());
        assertEquals("post_processed_dir", res.getResourceType());
        assertEquals("/opt/a/lib/plugins", res.getResourcePath());
        assertEquals("true", res.getResourceArguments());
        assertSame(comp, res.getResourceComponent());
        assertTrue(res.isResourceUninstallable());
    }
}
