/*
 * Reads the platform's static file system table into entries, one TokenParser per line. The
 * constructor picks the table file from PlatformInfo flags, except on AIX, where the output of
 * /usr/sbin/lsfs is read instead and fstabPath stays null. Lines that are blank or start with '#'
 * or ';' after trimming are skipped. Read failures are rethrown as IOException with a fixed
 * message, which the FileSystem constructor catches.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class FsTab {
    private String fstabPath = null;
    public Vector entries = new Vector(10);
    private DfOutput dfTable = null;
    public static int FLAG_ZERO = 0;
    public static int FLAG_ONE = 1;

    public FsTab() throws IOException {
        if (PlatformInfo.isSolaris) {
            this.fstabPath = "/etc/vfstab";
        } else if (PlatformInfo.isIrix) {
            this.fstabPath = "/etc/fstab";
        } else if (PlatformInfo.isHpux) {
            this.fstabPath = "/etc/fstab";
        } else if (!PlatformInfo.isAix) {
            if (PlatformInfo.isTru64) {
                this.fstabPath = "/etc/fstab";
            } else if (PlatformInfo.isSco) {
                this.fstabPath = "/etc/fstab";
            } else if (PlatformInfo.isUnixWare) {
                this.fstabPath = "/etc/fstab";
            } else if (PlatformInfo.isFreeBsd) {
                this.fstabPath = "/etc/fstab";
            } else if (PlatformInfo.isLinux) {
                this.fstabPath = "/etc/fstab";
            } else if (PlatformInfo.isDynix) {
                this.fstabPath = "/etc/fstab";
            } else if (PlatformInfo.isMacOsX) {
                this.fstabPath = "/etc/fstab.hd";
            } else if (System.getProperty("os.name", "").toLowerCase().indexOf("bsd") > -1) {
                this.fstabPath = "/etc/fstab";
            } else {
                // Unknown systems still try /etc/fstab, so a missing file surfaces as the
                // FileNotFoundException below.
                System.err.println("#### Cannot match UNIX flavor to a filesystem table: attempting '/etc/fstab'");
                this.fstabPath = "/etc/fstab";
            }
        }
        BufferedReader bufferedReader = null;
        Process lsfs = null;
        try {
            if (PlatformInfo.isAix) {
                // AIX lists its file systems through lsfs; the first line is a header
                lsfs = Runtime.getRuntime().exec("/usr/sbin/lsfs");
                bufferedReader = new BufferedReader(new InputStreamReader(lsfs.getInputStream()));
                bufferedReader.readLine();
            } else {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(this.fstabPath)));
            }
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                String trimmed = line.trim();
                // Trimming first means indented comment lines are also skipped; each kept line is
                // stored trimmed.
                if (!trimmed.startsWith("#") && !trimmed.startsWith(";") && trimmed.length() > 0) {
                    this.entries.addElement(new TokenParser(trimmed));
                }
            }
        } catch (FileNotFoundException e) {
            System.err.println("fstab: " + e.getMessage());
            // The original message is printed here and replaced by a fixed one in the thrown
            // exception.
            throw new IOException("Could not find filesystem table.");
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException("IO error occurred while accessing file system table!");
        } finally {
            // Runs on success and on error, so the reader is closed before the process is ended.
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            // Ends lsfs and closes its other streams.
            if (lsfs != null) {
                lsfs.destroy();
            }
        }
    }
}
