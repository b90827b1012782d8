/*
 * Checks the license flags: outside design time nothing is licensed, and at design time
 * verifyLicense clears a forced licensed flag both when no key file exists under the user home and
 * when one does, deleting that file. user.home, the design-time flag and the licensed flag are
 * global, so all three are restored in finally.
 */
package unnamed;

import static org.junit.Assert.*;

import java.beans.Beans;
import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseCheckTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void isNotLicensedAtRunTime()
    {
        assertFalse(LicenseCheck.isLicensed());
        assertFalse(LicenseCheck.isAllowed());
        assertFalse(LicenseCheck.isFullyLicensed());
    }

    @Test
    public void findsNoKeyOrClearsAStoredOneAtDesignTime() throws Exception
    {
        String home = System.getProperty("user.home");
        boolean design = Beans.isDesignTime();
        try
        {
            // Pointing user.home at the temp folder keeps the check away from the real home
            // directory.
            System.setProperty("user.home", tmp.getRoot().getPath());
            Beans.setDesignTime(true);
            LicenseCheck.setLicensed(true);
            LicenseCheck.verifyLicense();
            assertFalse(LicenseCheck.isLicensed());

            // The key file lives in a folder under user.home; writing it makes hasKey true before
            // verification deletes it.
            File key = new File(tmp.newFolder(".installer-parts"), "license.key");
            FileWriter w = new FileWriter(key);
            w.write("ABCD-1234\n");
            w.close();
            assertTrue(LicenseKeyStore.hasKey());
            LicenseCheck.setLicensed(true);
            LicenseCheck.verifyLicense();
            assertFalse(LicenseCheck.isLicensed());
            assertFalse(key.exists());
        }
        finally
        {
            LicenseCheck.setLicensed(false);
            Beans.setDesignTime(design);
            System.setProperty("user.home", home);
        }
    }
}
