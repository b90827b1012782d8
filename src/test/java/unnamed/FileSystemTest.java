/*
 * Exercises FileSystem's reading of df output and of the static fs table, and TokenParser's column
 * layouts, by switching PlatformInfo's static platform flags. save() and restore() keep the flags
 * as they were before each test, and restore() also calls recycleTables() to drop tables built
 * under the test's flags. Two tests touch /etc/fstab.hd and use Assume to skip, not fail, when the
 * file's state does not suit them.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

public class FileSystemTest {
    /**
     * Each value is a position in the array from flags(). Positions 4 to 7 and 9 stay false in
     * every test here.
     */
    private static final int SOLARIS = 0, AIX = 1, LINUX = 2, HPUX = 3, FREEBSD = 8, MACOSX = 10, NONE = -1;
    private boolean[] saved;

    /**
     * The order must match the indices that setFlags reads back.
     */
    private static boolean[] flags() {
        return new boolean[] {PlatformInfo.isSolaris, PlatformInfo.isAix, PlatformInfo.isLinux, PlatformInfo.isHpux,
            PlatformInfo.isIrix, PlatformInfo.isTru64, PlatformInfo.isSco, PlatformInfo.isUnixWare,
            PlatformInfo.isFreeBsd, PlatformInfo.isDynix, PlatformInfo.isMacOsX};
    }

    private static void setFlags(boolean[] f) {
        PlatformInfo.isSolaris = f[0]; PlatformInfo.isAix = f[1]; PlatformInfo.isLinux = f[2];
        PlatformInfo.isHpux = f[3]; PlatformInfo.isIrix = f[4]; PlatformInfo.isTru64 = f[5];
        PlatformInfo.isSco = f[6]; PlatformInfo.isUnixWare = f[7]; PlatformInfo.isFreeBsd = f[8];
        PlatformInfo.isDynix = f[9]; PlatformInfo.isMacOsX = f[10];
    }

    /** Stands in one platform (or none) by its index in flags(). */
    private static void platform(int which) {
        // All flags start false, so NONE leaves the platform unknown.
        boolean[] f = new boolean[11];
        if (which >= 0) {
            f[which] = true;
        }
        setFlags(f);
    }

    @Before
    public void save() {
        saved = flags();
    }

    @After
    public void restore() {
        setFlags(saved);
        FileSystem.recycleTables();
    }

    /**
     * Fields the layout does not fill print as empty text, not "null", so the parser leaves them
     * as empty strings.
     */
    private static String fields(String line) {
        TokenParser t = new TokenParser(line);
        return t.firstToken + "|" + t.secondToken + "|" + t.thirdToken + "|" + t.fourthToken + "|"
            + t.fifthToken + "|" + t.sixthToken + "|" + t.seventhToken + "|" + t.eighthToken;
    }

    @Test
    public void dfListsMountsAndPathFindsLongestMountPoint() {
        // Reads the real df output of the machine running the tests.
        Vector entries = FileSystem.getDfEntries();
        assertFalse(entries.isEmpty());
        assertEquals("/", FileSystem.findDfEntryForPath("/").mountPoint);
        for (int i = 0; i < entries.size(); i++) {
            DfEntry e = (DfEntry) entries.elementAt(i);
            // df's column header line must be skipped, not parsed as a mount.
            assertFalse("header line taken as an entry", e.mountPoint.startsWith("Mounted"));
            // A path that does not exist still maps to the mount point it sits under, not to a
            // shorter one such as "/".
            assertEquals(e.mountPoint, FileSystem.findDfEntryForPath(e.mountPoint + "/no-such-file").mountPoint);
        }
    }

    @Test
    public void fsTabSkipsCommentsAndMatchesDfDevice() throws IOException {
        // Mac OS X reads /etc/fstab.hd, which Linux has not: write one only where none exists.
        File table = new File("/etc/fstab.hd");
        Assume.assumeTrue(!table.exists() && table.getParentFile().canWrite());
        try {
            FileWriter w = new FileWriter(table);
            // The comment line, the blank and whitespace-only lines and the ';' line are skipped,
            // leaving the two device lines.
            w.write("# device mount type\n\n   \n  ; old entry\n/dev/disk0s2 / hfs rw 1 1\n/dev/disk1 /Data ufs rw 1 2\n");
            w.close();
            platform(MACOSX);
            assertEquals(2, new FsTab().entries.size());
            FileSystem.recycleTables();
            // The match is by device, and on Mac OS X the mount point lands in thirdToken.
            assertEquals("/Data", FileSystem.findFsTabEntry(new DfEntry("/dev/disk1", "/Data")).thirdToken);
            assertNull(FileSystem.findFsTabEntry(new DfEntry("/dev/disk9", "/x")));
            // An unknown device and a null DfEntry both give null.
            assertNull(FileSystem.findFsTabEntry(null));
        } finally {
            table.delete();
        }
    }

    @Test
    public void missingTableThrowsAndFileSystemReportsOnce() {
        Assume.assumeFalse(new File("/etc/fstab.hd").exists());
        platform(MACOSX);
        try {
            new FsTab();
            fail("no IOException for a missing table");
        } catch (IOException expected) {
        }
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            // The table cannot be read twice, yet the message is expected once, and df entries
            // still come back.
            FileSystem.recycleTables();
            FileSystem.recycleTables();
            assertFalse(FileSystem.getDfEntries().isEmpty());
        } finally {
            System.setErr(err);
        }
        String text = out.toString();
        int first = text.indexOf("could not generate static fs table");
        assertTrue(first >= 0);
        assertEquals(-1, text.indexOf("could not generate static", first + 1));
    }

    @Test
    public void isLocalHdFollowsEachPlatformList() {
        platform(LINUX);
        // On Linux ext3 counts as a local disk and vxfs does not, while on HP-UX vxfs does and nfs
        // does not.
        assertTrue(FileSystem.isLocalHd(new TokenParser("/dev/sda1 / ext3 defaults 1 1")));
        assertFalse(FileSystem.isLocalHd(new TokenParser("/dev/vx/dsk/v /v vxfs defaults 0 0")));
        platform(SOLARIS);
        assertTrue(FileSystem.isLocalHd(new TokenParser("/dev/dsk/c0d0s0 /dev/rdsk/c0d0s0 / ufs 1 no -")));
        platform(HPUX);
        assertTrue(FileSystem.isLocalHd(new TokenParser("/dev/vg00/lvol1 /stand hfs defaults 0 1")));
        assertTrue(FileSystem.isLocalHd(new TokenParser("/dev/vg00/lvol3 / vxfs delaylog 0 1")));
        assertFalse(FileSystem.isLocalHd(new TokenParser("server:/home /home nfs rw 0 0")));
        platform(AIX);
        assertTrue(FileSystem.isLocalHd(new TokenParser("/dev/hd4 -- / jfs 32768 rw yes no")));
        platform(FREEBSD);
        assertTrue(FileSystem.isLocalHd(new TokenParser("/dev/ad0s1a / ufs rw 1 1")));
    }

    @Test
    public void tokenParserPlacesColumnsByLayout() {
        platform(LINUX);
        // Tabs and runs of spaces both split columns. The second field is skipped, so columns go
        // to first, then third through seventh.
        assertEquals("a||b|c|d|e|f|", fields("a b\tc  d e f"));
        platform(MACOSX);
        assertEquals("a||b|c|d|e|f|", fields("a b c d e f"));
        platform(SOLARIS);
        // On Solaris the first seven columns fill the first seven fields in order, and the eighth
        // column "h" is dropped.
        assertEquals("a|b|c|d|e|f|g|", fields("a b c d e f g h"));
        platform(AIX);
        // On AIX columns 1, 3, 4 and 6 go to first, third, fourth and seventh, and b, e and g are
        // not placed.
        assertEquals("a||c|d|||f|", fields("a b c d e f g"));
        platform(HPUX);
        // On HP-UX the fifth column goes to fifthToken, while the third and fourth columns go to
        // seventh and eighth.
        assertEquals("a||b|c|f||d|e", fields("a b c d e f"));
    }

    @Test
    public void tokenParserLeavesFieldsEmptyOnUnknownPlatform() {
        platform(NONE);
        TokenParser t = new TokenParser("/dev/sda1 / ext3 defaults 1 1");
        // With no platform set no field is filled, while text and toString() still give the whole
        // line.
        assertEquals("|||||||", fields(t.text));
        assertEquals("/dev/sda1 / ext3 defaults 1 1", t.toString());
    }
}
