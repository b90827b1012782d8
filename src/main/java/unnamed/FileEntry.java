/*
 * Describes an archive entry backed by a file on disk, naming a directory with a trailing slash
 * and computing the CRC from the file when the entry is built. The constructors cover three cases:
 * the default deflated entry, an explicit method and size, and a copy of another entry with a size
 * and header size for the CRC range. openStream later gives the file's bytes, or null when there
 * are none to read.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class FileEntry extends EntrySource {

    public File file = null;

    public FileEntry(String name, File source) throws IOException {
        super(name);
        file = source;
        // Only this constructor refuses a missing file; the one taking a method and size does not
        // check.
        if (!file.exists()) {
            throw new IOException("File does not exists: " + file.getAbsolutePath());
        }
        entry = createEntry(source);
        entry.setMethod(ZipEntry.DEFLATED);
        setSource(source.getAbsolutePath(), -1);
        computeCrcFromFile(source, -1, -1);
    }

    public FileEntry(String name, int method, long size, File source) throws IOException {
        super(name);
        file = source;
        entry = createEntry(source);
        entry.setMethod(method);
        setSource(source.getAbsolutePath(), size);
        computeCrcFromFile(source, -1, -1);
    }

    public FileEntry(FileEntry other, long size, long headerSize) throws IOException {
        super(other.name);
        file = other.file;
        entry = createEntry(file);
        copyFrom(other);
        computeCrcFromFile(file, size, headerSize);
    }

    public InputStream openStream() throws IOException {
        if (file != null) {
            return openFileStream(file);
        }
        return null;
    }

    /**
     * Returns null and prints a warning when the file is null or missing; a directory has no
     * stream, and its entry size is set to 0.
     */
    private InputStream openFileStream(File f) throws IOException {
        if (f == null) {
            System.err.println("Warning: can not work out CRC/size as file is null");
            return null;
        } else if (!f.exists()) {
            System.err.println("Warning: cant work out CRC as file doesnt exist: " + f.getAbsoluteFile());
            return null;
        } else if (f.isDirectory() == true) {
            entry.setSize(0);
            return null;
        }

        return PlatformInfo.openStream(f.getCanonicalPath());
    }

    private ZipEntry createEntry(File f) {
        if (f != null && f.exists() && f.isDirectory() == true) {
            return new ZipEntry(EntrySource.normalizeName(name) + "/");
        }
        return new ZipEntry(EntrySource.normalizeName(name));
    }
}
