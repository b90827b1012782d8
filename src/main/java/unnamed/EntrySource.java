package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;

/**
 * One entry of an installer archive: its name, the zip entry that describes it and whether it is a
 * performance entry. Subclasses say where the content comes from.
 */
public abstract class EntrySource {

    public String name = null;
    public ZipEntry entry = null;
    public boolean perf = false;

    public EntrySource(String name) {
        this.name = name;
    }

    /**
     * The name the archive and the manifest know the entry by.
     */
    public String getName() {
        // Once a zip entry exists, its name wins; normalizeName applies only before that.
        if (entry != null) {
            return entry.getName();
        }
        return normalizeName(name);
    }

    /**
     * Forward slashes only and no leading slash.
     */
    public static String normalizeName(String n) {
        // Backslashes are turned first, so "\dir\a.txt" becomes "dir/a.txt".
        String s = n.replace('\\', '/');
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * Takes the entry's size (size -1: the length of the file at path) and, when that file exists,
     * its time.
     */
    public void setSource(String path, long size) {
        File f = new File(path);
        // A negative size means the file's length, and File.length gives 0 for a missing file.
        if (size < 0) {
            size = f.length();
        }
        // entry must be set here, or a NullPointerException is thrown.
        entry.setSize(size);
        // A missing file leaves the entry's time as it was.
        if (f.exists()) {
            entry.setTime(f.lastModified());
        }
    }

    public void setLength(long size) {
        entry.setSize(size);
    }

    public void computeCrcFromPath(String path, long size, long headerSize) throws IOException {
        InputStream in = PlatformInfo.openStream(path);
        try {
            computeCrcFromStream(in, size, headerSize);
        } finally {
            // A null stream is allowed: nothing is closed and the entry is left unchanged.
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * The file's content is read through openStream, so the subclass's rules for a missing file or
     * a directory apply.
     */
    public void computeCrcFromFile(File f, long size, long headerSize) throws IOException {
        // f itself is not read; in this class openStream gives null, so the call changes nothing.
        InputStream in = openStream();
        try {
            computeCrcFromStream(in, size, headerSize);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Sets the entry's CRC-32 and size to those of the content after the first headerSize bytes,
     * taking size bytes (-1 for either: from the start, to the end). A null stream changes nothing.
     */
    public void computeCrcFromStream(InputStream in, long size, long headerSize) throws IOException {
        if (in == null) {
            return;
        }
        // Header bytes are skipped, not hashed; e.g. headerSize 512 on a 2048-byte file with size
        // -1 gives the CRC and size of the last 1536 bytes.
        skipFully(in, headerSize);
        CRC32 crc = new CRC32();
        byte[] buf = new byte[8192];
        long count = 0;
        while (size < 0 || count < size) {
            int max = buf.length;
            // The read is clamped so that no more than size bytes are taken; e.g. size 10000 reads
            // 8192 and then 1808.
            if (size >= 0 && size - count < max) {
                max = (int) (size - count);
            }
            int n = in.read(buf, 0, max);
            // A stream shorter than size stops early, and the entry records what was read, not
            // what was asked for.
            if (n < 0) {
                break;
            }
            crc.update(buf, 0, n);
            count += n;
        }
        entry.setCrc(crc.getValue());
        entry.setSize(count);
    }

    /**
     * Takes the other entry's perf flag and its zip entry's method, time, comment, extra field,
     * size and CRC.
     */
    public void copyFrom(EntrySource other) {
        ZipEntry e = other.entry;
        perf = other.perf;
        // The method is copied as is; a STORED entry must have its size and CRC set before it is
        // written.
        entry.setMethod(e.getMethod());
        // -1 means unknown, and then this entry keeps its own value; the same holds for size and
        // CRC below.
        if (e.getTime() != -1) {
            entry.setTime(e.getTime());
        }
        entry.setComment(e.getComment());
        entry.setExtra(e.getExtra());
        if (e.getSize() >= 0) {
            entry.setSize(e.getSize());
        }
        if (e.getCrc() >= 0) {
            entry.setCrc(e.getCrc());
        }
    }

    /**
     * The content, or null when there is none to read here (a ByteStreamEntry's content comes
     * through addStream).
     */
    public InputStream openStream() throws IOException {
        return null;
    }

    /** Skips n bytes, or to the end of the stream if it is shorter. */
    static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long s = in.skip(n);
            // skip may return 0 before the end; reading one byte tells the end of the stream from
            // a stall, and that byte counts as skipped.
            if (s <= 0) {
                if (in.read() < 0) {
                    return;
                }
                s = 1;
            }
            n -= s;
        }
    }
}
