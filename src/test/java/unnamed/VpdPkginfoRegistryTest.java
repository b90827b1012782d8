/*
 * Builds a package database of pkginfo files under a temporary folder and points
 * PkginfoVpdRegistry's static vpdDirectory and the first home VPD path at it. It then checks how
 * package fields become software objects, versions, locations, dependents and parents. Both
 * statics are saved first and restored in finally, so other tests see them unchanged.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.api.pub.InstallShieldUniversalSoftwareObject;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VpdPkginfoRegistryTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    void pkginfo(String pkg, String text) throws Exception
    {
        // Each package gets its own folder under pkg holding one pkginfo file of KEY=value lines.
        Files.write(new File(tmp.newFolder("pkg", pkg), "pkginfo").toPath(), text.getBytes());
    }

    @Test
    public void testReadsPackagesWithIsjeName() throws Exception
    {
        pkginfo("pkga", "PKGINST=pkga.2\nNAME=a\nISJE_NAME=Product A\nISJE_UID=A\nVERSION=1.2.3.4\nBASEDIR=/opt/a\n"
            + "ISJE_REQUIRED_COUNT=1\nISJE_REQUIRED.1=B:5.0.0.0:1|ignored\nISJE_PARENTS=B:5.0.0.0:1 C:1.0.0.0:x\n"
            + "ISJE_UNINSTALLER=\"_uninst\" \"uninstall\"\n");
        pkginfo("pkgb", "PKGINST=pkgb\nISJE_NAME=Product B\nISJE_UID=B\nVERSION=5.0.0.0\nISJE_PARENTS=\n");
        pkginfo("pkgc", "PKGINST=pkgc\nISJE_UID=C\nVERSION=1.0.0.0\nISJE_PARENTS=\n");
        pkginfo("pkgd", "PKGINST=pkgd\nISJE_NAME=Product D\nISJE_UID=D\nVERSION=2.1\n");
        Field dirField = PkginfoVpdRegistry.class.getDeclaredField("vpdDirectory");
        dirField.setAccessible(true);
        Object savedDir = dirField.get(null);
        String home = VpdRegistry.homeVpdPaths[0];
        try
        {
            dirField.set(null, new File(tmp.getRoot(), "pkg").getPath());
            // The home VPD path is moved to an empty folder for the duration of the test.
            VpdRegistry.homeVpdPaths[0] = tmp.newFolder("home").getPath();
            PkginfoVpdRegistry reg = new PkginfoVpdRegistry();
            InstallShieldUniversalSoftwareObject a = reg.getSoftwareObjects("A")[0];
            assertEquals("1.2.4.3", a.getVersion());
            assertEquals(2, a.getInstanceNumber());
            assertEquals("/opt/a", a.getInstallLocation());
            // Of the quoted uninstaller pair, the second part is the file name.
            assertEquals("uninstall", a.getUninstallerFilename());
            InstallShieldUniversalSoftwareObject b = reg.getSoftwareObjects("B")[0];
            // Package C has no ISJE_NAME and yields no object, while D's two-part version is kept
            // as 2.1.
            assertEquals(0, reg.getSoftwareObjects("C").length);
            assertEquals("2.1", reg.getSoftwareObjects("D")[0].getVersion());
            // A's requirement and parents name B and C, but only B resolves. So A depends on B,
            // and B is A's only parent.
            assertSame(a, reg.getDependedSoftwareObjects(b)[0]);
            assertEquals(Arrays.asList(b), Arrays.asList(reg.getSoftwareObjectParents(a)));
        }
        finally
        {
            dirField.set(null, savedDir);
            VpdRegistry.homeVpdPaths[0] = home;
        }
    }
}
