/*
 * Writes vpd.properties text in the registry's pipe-separated layout and checks VpdRegistry's
 * loading, ordering, version filters, lookups, dependents, parents and uninstaller fields. It also
 * covers a malformed line, the home location on Linux and ProductVersion comparison. key and line
 * build lines field by field, and plain gives a line with no requirements or parents. load writes
 * five lines for products A and B after a comment and a blank line.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.api.pub.InstallShieldUniversalSoftwareObject;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VpdRegistryTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final String[] NONE = {};

    // uuid|five version fields|instance; blank fields are written as a space
    static String key(String uuid, String version, int instance)
    {
        // Missing version parts become a space, so key("A", "2.0", 1) gives A|2|0| | | |1.
        String[] p = version.split("\\.");
        StringBuffer sb = new StringBuffer(uuid);
        for (int i = 0; i < 5; i++)
            sb.append('|').append(i < p.length ? p[i] : " ");
        return sb.append('|').append(instance).toString();
    }

    // The fields in the order parseLine reads them
    static String line(String key, String location, String[] requires, String[] parents, String uninstaller)
    {
        StringBuffer sb = new StringBuffer(key).append("=name|Display|Desc|Vendor|http://vendor| |")
            .append(location).append("|0|").append(requires.length);
        for (int i = 0; i < requires.length; i++)
            sb.append('|').append(requires[i]).append("|0|1| ");
        sb.append('|').append(parents.length);
        for (int i = 0; i < parents.length; i++)
            sb.append('|').append(parents[i]);
        // The line ends with its own key repeated.
        return sb.append("|0|true|").append(uninstaller).append("|true|3|").append(key).append('\n').toString();
    }

    static String plain(String key, String location)
    {
        return line(key, location, NONE, NONE, " ");
    }

    File write(String name, String text) throws Exception
    {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes("UTF8"));
        return f;
    }

    static String list(InstallShieldUniversalSoftwareObject[] a)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < a.length; i++)
            sb.append(i > 0 ? " " : "").append(a[i].getVersion()).append('/').append(a[i].getInstanceNumber());
        return sb.toString();
    }

    VpdRegistry load() throws Exception
    {
        String a2 = key("A", "2.0", 1);
        // The lines are out of version order, and A 2.0 has two instances. B requires A 2.0/1 and
        // lists it as a parent, plus a parent Z that has no line.
        String text = "# comment\n\n" + plain(key("A", "1.9", 1), "/opt/a19") + plain(a2, "C:\\Prog\\A")
            + plain(key("A", "2.0", 2), "/opt/a3") + plain(key("A", "1.10", 1), "/opt/a110")
            + line(key("B", "5", 1), "/opt/b", new String[] {a2}, new String[] {a2, key("Z", "9", 1)},
                "\"uninst\" \"uninstall.sh\"");
        VpdRegistry reg = new VpdRegistry();
        reg.setVpdLocation(write("vpd.properties", text).getPath());
        return reg;
    }

    @Test
    public void testObjectsOfUuidNewestFirst() throws Exception
    {
        // Newest first. Parts compare as numbers, so 1.10 sorts above 1.9, and for equal versions
        // the higher instance comes first.
        assertEquals("2.0/2 2.0/1 1.10/1 1.9/1", list(load().getSoftwareObjects("A")));
    }

    @Test
    public void testVersionRelationships() throws Exception
    {
        VpdRegistry reg = load();
        // Against 1.10, mode 0 gives older, 1 older or equal, 2 equal (1.10.0 matches 1.10), 3
        // equal or newer and 4 newer, while 5 returns none. An empty version with mode 0 returns
        // all four.
        assertEquals("1.9/1", list(reg.getSoftwareObjects("A", "1.10", 0)));
        assertEquals("1.10/1 1.9/1", list(reg.getSoftwareObjects("A", "1.10", 1)));
        assertEquals("1.10/1", list(reg.getSoftwareObjects("A", "1.10.0", 2)));
        assertEquals("2.0/2 2.0/1 1.10/1", list(reg.getSoftwareObjects("A", "1.10", 3)));
        assertEquals("2.0/2 2.0/1", list(reg.getSoftwareObjects("A", "1.10", 4)));
        assertEquals("", list(reg.getSoftwareObjects("A", "1.10", 5)));
        assertEquals(4, reg.getSoftwareObjects("A", "", 0).length);
    }

    @Test
    public void testLookupByLocationAndKey() throws Exception
    {
        VpdRegistry reg = load();
        // Location lookup matched c:\prog\a against C:\Prog\A, yet not /OPT/A3 against /opt/a3.
        assertEquals("2.0", reg.getSoftwareObject("A", "c:\\prog\\a").getVersion());
        assertNull(reg.getSoftwareObject("A", "/OPT/A3"));
        // With mode 3, version 2 matches 2.0 at /opt/a3 while 2.1 finds nothing.
        // findSoftwareObject needs both version and instance to match.
        assertEquals(2, reg.getSoftwareObject("A", "/opt/a3", "2", 3).getInstanceNumber());
        assertNull(reg.getSoftwareObject("A", "/opt/a3", "2.1", 3));
        assertEquals("/opt/a3", reg.findSoftwareObject("A", "2.0", 2).getInstallLocation());
        assertNull(reg.findSoftwareObject("A", "2.0", 3));
    }

    @Test
    public void testDependentsParentsAndUninstaller() throws Exception
    {
        VpdRegistry reg = load();
        InstallShieldUniversalSoftwareObject b = reg.getSoftwareObjects("B")[0];
        // Only A 2.0/1 has a dependent, B. B's parents resolve to A 2.0/1 alone, because Z has no
        // line.
        assertEquals("5/1", list(reg.getDependedSoftwareObjects(reg.findSoftwareObject("A", "2.0", 1))));
        assertEquals(0, reg.getDependedSoftwareObjects(reg.findSoftwareObject("A", "2.0", 2)).length);
        InstallShieldUniversalSoftwareObject[] parents = reg.getSoftwareObjectParents(b);
        assertEquals("C:\\Prog\\A", parents[0].getInstallLocation());
        assertEquals(1, parents.length);
        // The quoted uninstaller field splits into path and file name.
        assertEquals("uninst", b.getUninstallerPath());
        assertEquals("uninstall.sh", b.getUninstallerFilename());

        // A second file answers alone: the first file's dependents and parents are gone
        reg.setVpdLocation(write("second.properties", plain(key("A", "2.0", 1), "/a")).getPath());
        assertEquals(0, reg.getDependedSoftwareObjects(reg.findSoftwareObject("A", "2.0", 1)).length);
        assertEquals(1, reg.parents.size());
    }

    @Test
    public void testMalformedLineStopsLoad() throws Exception
    {
        // The middle line's uninstaller field has one quoted part. Loading stops there, so only
        // the first line's object remains and A 3 after it is not loaded.
        String text = plain(key("A", "1", 1), "/a") + line(key("A", "2", 1), "/b", NONE, NONE, "\"only\"")
            + plain(key("A", "3", 1), "/c");
        VpdRegistry reg = new VpdRegistry();
        reg.setVpdLocation(write("bad.properties", text).getPath());
        assertEquals("1/1", list(reg.getSoftwareObjects("A")));
    }

    @Test
    public void testGetInstanceReadsHomeOnLinux() throws Exception
    {
        // This machine is Linux: not Windows, AIX, Solaris or HP-UX
        String home = VpdRegistry.homeVpdPaths[0];
        File f = write("vpd.properties", plain(key("H", "1.0", 1), "/h"));
        try
        {
            // getInstance keeps its result in the static instance, so the test clears it before
            // and after. homeVpdPaths[0] points at the folder holding vpd.properties.
            VpdRegistry.homeVpdPaths[0] = tmp.getRoot().getPath();
            VpdRegistry.instance = null;
            VpdRegistry reg = VpdRegistry.getInstance();
            assertSame(VpdRegistry.class, reg.getClass());
            // On this platform the plain VpdRegistry is chosen, and it reads vpd.properties from
            // the first home path.
            assertEquals(f.getPath(), reg.getVpdLocation());
        }
        finally
        {
            VpdRegistry.homeVpdPaths[0] = home;
            VpdRegistry.instance = null;
        }
    }

    @Test
    public void testProductVersionComparison()
    {
        // ProductVersion compares parts as numbers, pads missing parts with zero and reads an
        // empty part as 0, so .2 equals 0.2 and 1.2 equals 1.2.0.0.
        assertTrue(new ProductVersion("1.10").compareTo("1.9") > 0);
        assertTrue(new ProductVersion("1.9.9").compareTo(new ProductVersion("2")) < 0);
        assertEquals(0, new ProductVersion("1.2").compareTo("1.2.0.0"));
        assertEquals(0, new ProductVersion(".2").compareTo("0.2"));
    }
}
