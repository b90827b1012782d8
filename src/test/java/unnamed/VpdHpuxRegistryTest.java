/*
 * Tests HpuxVpdRegistry's path joining, and its copying of a jar entry into a temporary file that
 * is tracked until deleted.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VpdHpuxRegistryTest
{
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void testResolvePath()
    {
        // resolvePath trims both parts, keeps an absolute name as is, turns backslashes into
        // slashes and treats a null base as the root. For example, " /tmp/ " plus "a " gives
        // /tmp/a.
        assertEquals("/tmp/a", HpuxVpdRegistry.resolvePath(" /tmp/ ", "a "));
        assertEquals("/etc/x", HpuxVpdRegistry.resolvePath("/tmp", "/etc/x"));
        assertEquals("d/e/f", HpuxVpdRegistry.resolvePath("d\\e", "f"));
        assertEquals("/a", HpuxVpdRegistry.resolvePath(null, "a"));
    }

    @Test
    public void testExtractFromJarAndDeleteTempFile() throws Exception
    {
        byte[] data = new byte[40000];
        // A varied byte pattern, so a truncated or altered copy fails the array comparison.
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (i * 7);
        File jar = tmp.newFile("libs.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry("ismpHpUxNativeLib/hpuxppk/libx.1"));
        out.write(data);
        out.close();
        URL url = new URL("jar:" + jar.toURI().toURL() + "!/ismpHpUxNativeLib/hpuxppk/libx.1");
        File dir = tmp.newFolder("out");

        // The file lands in dir under the entry's last name segment. Its absolute path is returned
        // and added to the temp file list.
        String path = HpuxVpdRegistry.extractFile(url, dir.getPath());
        assertEquals(new File(dir, "libx.1").getAbsolutePath(), path);
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // copyStream returns the number of bytes copied.
        assertEquals(data.length, HpuxVpdRegistry.copyStream(new FileInputStream(path), copy));
        assertTrue(Arrays.equals(data, copy.toByteArray()));
        assertTrue(HpuxVpdRegistry.getTempFiles().contains(path));

        assertTrue(HpuxVpdRegistry.deleteTempFile(path));
        assertFalse(new File(path).exists());
        assertFalse(HpuxVpdRegistry.getTempFiles().contains(path));
        // Once the file and its list entry are gone, a second delete returns false.
        assertFalse(HpuxVpdRegistry.deleteTempFile(path));
    }
}
