/*
 * Writes entries through SingleZipOutput and MultiVolumeZipOutput into temporary folders, then
 * reads them back with java.util.zip.ZipFile to check content, compression method, entry count and
 * how content splits across volumes. The order of calls is add entries, close(), then
 * addDirectory(), which writes the manifest file into the folder it is given. Each manifest line
 * holds name, size, a boolean and a comma-separated list of volume numbers, separated by tabs, in
 * the order entries were added.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.resources.Media;
import com.zerog.resources.Medias;

import java.io.*;
import java.util.zip.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveOutputTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Bytes depend on the seed, so different entries have different content and a mix-up between
     * them shows in the comparisons.
     */
    static byte[] data(int n, int seed) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (i * 31 + seed * 7 + i / 97);
        }
        return b;
    }

    File file(String name, byte[] b) throws IOException {
        File f = new File(tmp.getRoot(), name);
        FileOutputStream o = new FileOutputStream(f);
        o.write(b);
        o.close();
        return f;
    }

    /**
     * Reads the named entry whole. The loop ends on any read that returns no bytes.
     */
    static byte[] read(File zip, String name) throws IOException {
        ZipFile z = new ZipFile(zip);
        try {
            InputStream in = z.getInputStream(z.getEntry(name));
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                o.write(buf, 0, n);
            }
            return o.toByteArray();
        } finally {
            z.close();
        }
    }

    /**
     * Ends each line with '|' so the whole manifest compares as one string.
     */
    static String manifest(File dir) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(new File(dir, Manifest.FILE_NAME)), "UTF-8"));
        StringBuffer s = new StringBuffer();
        for (String l; (l = r.readLine()) != null;) {
            s.append(l).append('|');
        }
        r.close();
        return s.toString();
    }

    static byte[] join(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    @Test
    public void singleZipHoldsEveryEntryAndTheManifest() throws Exception {
        File f = file("a.txt", data(3000, 1));
        File g = file("g.bin", data(500, 2));
        File dir = tmp.newFolder("sub");
        String dest = tmp.newFolder("out").getPath();
        SingleZipOutput out = new SingleZipOutput(dest);
        out.addEntry(new FileEntry("\\docs\\a.txt", f));
        out.addEntry(new FileEntry("/sub", dir));
        out.addEntry(new StreamEntry("g.bin", g.getPath()));
        // addStream takes the content separately from the entry that describes its 700 bytes.
        out.addStream(new ByteArrayInputStream(data(700, 3)), new ByteStreamEntry("b/s.dat", 700));
        out.close();
        File root = tmp.newFolder("root");
        // The manifest goes to a folder apart from the zip and is written after close(), so it is
        // not an entry.
        out.addDirectory(root);

        File zip = VolumePaths.volumeFile(dest, 1);
        assertArrayEquals(data(3000, 1), read(zip, "docs/a.txt"));
        assertArrayEquals(data(500, 2), read(zip, "g.bin"));
        assertArrayEquals(data(700, 3), read(zip, "b/s.dat"));
        ZipFile z = new ZipFile(zip);
        assertTrue(z.getEntry("sub/").isDirectory());
        assertEquals(ZipEntry.STORED, z.getEntry("g.bin").getMethod());
        // Four entries: three files and the directory.
        assertEquals(4, z.size());
        z.close();
        // Each entry is on volume 1, and the directory is listed with size 0.
        assertEquals("docs/a.txt\t3000\tfalse\t1|sub/\t0\tfalse\t1|g.bin\t500\tfalse\t1|b/s.dat\t700\tfalse\t1|",
                manifest(root));
    }

    @Test
    public void storedStreamMustMatchItsComputedCrc() throws Exception {
        SingleZipOutput out = new SingleZipOutput(tmp.getRoot().getPath());
        // The entry fixes size 3 and the CRC of "abc". The stream given with it holds "abd", which
        // has the same length but a different CRC, so writing must fail.
        ByteStreamEntry e = new ByteStreamEntry("x", ZipEntry.STORED, 3, new ByteArrayInputStream("abc".getBytes()));
        try {
            out.addStream(new ByteArrayInputStream("abd".getBytes()), e);
            fail("a changed stream was stored");
        } catch (ZipException expected) {
        }
    }

    @Test
    public void multiVolumeSplitsEntriesAndStreamsAcrossVolumes() throws Exception {
        Medias media = new Medias();
        media.add(new Media(1000));
        media.add(new Media(600));
        String dest = tmp.newFolder("out").getPath();
        MultiVolumeZipOutput out = new MultiVolumeZipOutput(dest, media, 300);
        // 700 bytes fit beside the 300 reserved for the installer; the rest of the stream, its
        // header and the estimate's 100 and name leave volume 2 with 160.
        byte[] s = data(1000, 4);
        out.addStream(new ByteArrayInputStream(s), new ByteStreamEntry("s.bin", 1000));
        byte[] big = data(1500, 5);
        out.addEntry(new FileEntry("big.bin", file("big.bin", big)));
        out.close();
        File root = tmp.newFolder("root");
        out.addDirectory(root);

        File v1 = VolumePaths.volumeFile(dest, 1), v2 = VolumePaths.volumeFile(dest, 2), v3 = VolumePaths.volumeFile(dest, 3);
        // 700 bytes of the 1000-byte stream fit on volume 1, and the other 300 follow on volume 2.
        assertEquals(700, read(v1, "s.bin").length);
        assertArrayEquals(s, join(read(v1, "s.bin"), read(v2, "s.bin")));
        // Only 160 bytes of big.bin fit on volume 2, so volume 3 gets 1500 - 160 = 1340. Only two
        // media were listed, yet a third volume is written for what remains, and no fourth.
        assertEquals(160, read(v2, "big.bin").length);
        assertTrue(read(v2, "s.bin").length + read(v2, "big.bin").length <= 600);
        assertArrayEquals(big, join(read(v2, "big.bin"), read(v3, "big.bin")));
        assertFalse(VolumePaths.volumeFile(dest, 4).exists());
        // Each entry lists every volume that holds a part of it, in order.
        assertEquals("s.bin\t1000\tfalse\t1,2|big.bin\t1500\tfalse\t2,3|", manifest(root));
    }

    @Test
    public void firstVolumeTooSmallForInstallerIsRaisedAndFilled() throws Exception {
        Medias media = new Medias();
        media.add(new Media(100));
        String dest = tmp.newFolder("out").getPath();
        // System.err is captured to read the warning and is put back in finally, so a failing
        // constructor does not leave it redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        System.setErr(new PrintStream(msg));
        MultiVolumeZipOutput out;
        try {
            out = new MultiVolumeZipOutput(dest, media, 300);
        } finally {
            System.setErr(err);
        }
        // A first volume of 100 cannot hold the 300 reserved for the installer, so its size is
        // raised to 300.
        assertTrue(msg.toString().indexOf("incrementing size to 300") >= 0);
        out.setCompress(true);
        out.addEntry(new FileEntry("a", file("a", data(50, 6))));
        out.close();
        out.addDirectory(tmp.getRoot());

        File v2 = VolumePaths.volumeFile(dest, 2);
        // With the size raised to exactly the reservation, nothing is left on volume 1 for
        // entries, so "a" starts on volume 2 and no volume 1 file is written.
        assertArrayEquals(data(50, 6), read(v2, "a"));
        ZipFile z = new ZipFile(v2);
        assertEquals(ZipEntry.DEFLATED, z.getEntry("a").getMethod());
        z.close();
        assertFalse(VolumePaths.volumeFile(dest, 1).exists());
        assertEquals("a\t50\tfalse\t2|", manifest(tmp.getRoot()));
    }
}
