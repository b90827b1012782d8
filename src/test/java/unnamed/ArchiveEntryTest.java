/*
 * Checks the zip entries that FileEntry, StreamEntry and ByteStreamEntry build: names are
 * normalized, a missing file is refused, and size and CRC-32 are computed either for the whole
 * source or for a part of it. A part is made from an existing entry plus a length and an offset,
 * and its size and CRC cover only that slice.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.util.zip.CRC32;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveEntryTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The reference value: CRC-32 of len bytes from off, to compare with the CRC each entry
     * computed.
     */
    static long crc(byte[] b, int off, int len) {
        CRC32 c = new CRC32();
        c.update(b, off, len);
        return c.getValue();
    }

    @Test
    public void fileEntryRefusesMissingFileAndMarksDirectories() throws Exception {
        File missing = new File(tmp.getRoot(), "none");
        try {
            // The two-argument constructor reads the file, so a missing file is an IOException
            // here.
            new FileEntry("none", missing);
            fail("missing file accepted");
        } catch (IOException expected) {
        }
        // The form that takes a method and a size is accepted for the same missing file.
        assertEquals("none", new FileEntry("none", java.util.zip.ZipEntry.STORED, 5, missing).entry.getName());
        // Backslashes become slashes, the leading separator is dropped, and a directory gets a
        // trailing slash, so "\\x\\d" turns into "x/d/".
        assertEquals("x/d/", new FileEntry("\\x\\d", tmp.newFolder("d")).entry.getName());
    }

    @Test
    public void crcAndSizeMatchForWholeSourceAndPart() throws Exception {
        byte[] b = new byte[20000];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (i * 13 + i / 251);
        }
        File f = tmp.newFile("f");
        FileOutputStream o = new FileOutputStream(f);
        o.write(b);
        o.close();

        StreamEntry s = new StreamEntry("f", f.getPath());
        assertEquals(crc(b, 0, b.length), s.entry.getCrc());
        assertEquals(b.length, s.entry.getSize());
        // The arguments are length then offset: 9000 bytes from offset 10000, so the CRC covers
        // b[10000..18999].
        StreamEntry sp = new StreamEntry(s, 9000, 10000);
        assertEquals(crc(b, 10000, 9000), sp.entry.getCrc());
        assertEquals(9000, sp.entry.getSize());

        // 100 bytes are asked for from offset 19950, but only 20000 - 19950 = 50 remain, so the
        // part is cut to 50.
        FileEntry fp = new FileEntry(new FileEntry("f", f), 100, 19950);
        assertEquals(crc(b, 19950, 50), fp.entry.getCrc());
        assertEquals(50, fp.entry.getSize());

        // The CRC is that of all 20000 bytes read from the stream.
        ByteStreamEntry bs = new ByteStreamEntry("b", java.util.zip.ZipEntry.DEFLATED, 3, new ByteArrayInputStream(b));
        assertEquals(crc(b, 0, b.length), bs.entry.getCrc());
    }
}
