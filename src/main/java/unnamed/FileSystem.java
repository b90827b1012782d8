/*
 * Answers questions about mounted file systems from two tables held in static fields: the static
 * mount table (FsTab) and the df listing (DfOutput). Each lookup first calls ensureTables, which
 * rebuilds both through the constructor while either table or the instance is null, so a table
 * that failed to load is retried on the next call. findDfEntryForPath maps a path to the df entry
 * whose mount point holds it, findFsTabEntry maps that entry to its static table row by device,
 * and isLocalHd judges a row against per-platform type lists.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class FileSystem {
    private static FileSystem instance = null;
    private static FsTab fsTab = null;
    private static DfOutput dfTable = null;
    /**
     * One print-once flag per message: index 0 is shared by both table failures in the
     * constructor, 1 belongs to ensureTables and 2 to recycleTables.
     */
    private static boolean[] errorReported = {false, false, false};

    /**
     * Assigns the static tables, not instance fields; when one table's constructor throws, that
     * table keeps its previous value, which is null on first use.
     */
    public FileSystem() throws IOException {
        try {
            fsTab = new FsTab();
        } catch (Exception e) {
            if (!errorReported[0]) {
                errorReported[0] = true;
                System.err.println("** FileSystem (FSTab): could not generate static fs table");
            }
        }
        try {
            dfTable = new DfOutput();
        } catch (Exception e) {
            if (!errorReported[0]) {
                errorReported[0] = true;
                System.err.println("** FileSystem (DFOutPut): could not generate static df table");
            }
        }
    }

    private static void ensureTables() {
        try {
            // Rebuilds both tables whenever either is null, so one failing table makes every call
            // reload both.
            if (dfTable == null || fsTab == null || instance == null) {
                instance = new FileSystem();
            }
        } catch (Exception e) {
            if (!errorReported[1]) {
                errorReported[1] = true;
                System.err.println("** FileSystem: could not ensure static tables");
            }
        }
    }

    public static void recycleTables() {
        try {
            instance = new FileSystem();
        } catch (IOException e) {
            if (!errorReported[2]) {
                errorReported[2] = true;
                System.err.println("** FileSystem: could not recycle static tables");
            }
        }
    }

    public static Vector getDfEntries() {
        ensureTables();
        try {
            return dfTable.entries;
        } catch (Exception e) {
            return new Vector(0);
        }
    }

    public static TokenParser findFsTabEntry(DfEntry dfEntry) {
        ensureTables();
        if (dfEntry == null) {
            return null;
        }
        try {
            Enumeration elements = fsTab.entries.elements();
            while (elements.hasMoreElements()) {
                TokenParser fsEntry = (TokenParser) elements.nextElement();
                // Returns the first row whose first token equals the df device; later rows with
                // the same device are never reached.
                if (fsEntry.firstToken.equals(dfEntry.device)) {
                    return fsEntry;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: for /usr/local/x with mounts /, /u and /usr, / matches by its trailing slash, /u
     * fails because the next char is 's', and /usr matches with '/' next; /usr wins as the
     * longest.
     */
    public static DfEntry findDfEntryForPath(String path) {
        ensureTables();
        DfEntry best = null;
        DfEntry entry = null;
        String canonicalPath = canonicalPath(path);
        try {
            // Pick the entry with the longest mount point containing the path
            Enumeration elements = dfTable.entries.elements();
            while (elements.hasMoreElements()) {
                entry = (DfEntry) elements.nextElement();
                // The mount point must be the path or one of its folders, so mount "/u" does not
                // match "/usr/x".
                if (entry != null && canonicalPath.startsWith(entry.mountPoint)
                        && (entry.mountPoint.endsWith("/") || canonicalPath.length() == entry.mountPoint.length()
                            || canonicalPath.charAt(entry.mountPoint.length()) == '/')) {
                    if (best == null) {
                        best = entry;
                    } else if (best.mountPoint.length() < entry.mountPoint.length()) {
                        best = entry;
                    }
                }
            }
            return best;
        } catch (NullPointerException e) {
            if (dfTable == null) {
                System.err.println("FileSystem received a null df table!");
            } else if (entry == null) {
                System.err.println("FileSystem received a null df table entry for " + canonicalPath);
            }
            e.printStackTrace();
            return best;
        } catch (Exception e) {
            System.err.println("FileSystem exception getting df table entry " + canonicalPath);
            return best;
        }
    }

    public static DfEntry findDfEntryForFile(File file) {
        return findDfEntryForPath(file.getPath());
    }

    /**
     * Rows are judged by their fourth token. Checks run in order, so on Solaris, HP-UX or FreeBSD
     * a non-matching type falls through to the final branch, where only vxfs is accepted and any
     * other type is printed.
     */
    public static boolean isLocalHd(TokenParser entry) {
        if (PlatformInfo.isSolaris && entry.fourthToken.equals("ufs")) {
            return true;
        }
        if (PlatformInfo.isHpux && entry.fourthToken.equals("hfs")) {
            return true;
        }
        if (PlatformInfo.isFreeBsd && entry.fourthToken.equals("ufs")) {
            return true;
        }
        // On Linux the answer is decided here: only the listed types count, and no message is
        // printed for the others.
        if (PlatformInfo.isLinux) {
            String[] localTypes = {"ext2", "ext3", "reiserfs", "jfs", "xfs"};
            for (int i = 0; i < localTypes.length; i++) {
                if (entry.fourthToken.equals(localTypes[i])) {
                    return true;
                }
            }
            return false;
        } else if (PlatformInfo.isAix && entry.fourthToken.equals("jfs")) {
            return true;
        } else {
            if (entry.fourthToken.equals("vxfs")) {
                return true;
            }
            System.err.println("#### FileSystem.isLocalHD: fste.getFSType() = " + entry.fourthToken);
            return false;
        }
    }

    /**
     * Falls back to the given path when canonicalization throws, so lookups still compare against
     * the raw path.
     */
    public static String canonicalPath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (Exception e) {
            return path;
        }
    }
}
