/*
 * Writes bytes to one file through a buffered stream that is opened lazily. The constructor
 * canonicalizes the path, refuses directories, and creates a missing file at once. An existing
 * file is left untouched until the first write, when ensureOpen opens it and FileOutputStream
 * truncates it. Every write goes through ensureOpen, while flush and close do nothing if no stream
 * was ever opened.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DefaultFileOutputStream extends OutputStream {
    public BufferedOutputStream stream;
    public String path;

    /**
     * Throws FileNotFoundException when the canonical path names a directory, or from
     * createIfMissing when the parent folder is absent.
     */
    public DefaultFileOutputStream(String fileName) throws FileNotFoundException, IOException {
        checkAbsolutePath(fileName);
        String canonicalPath = new File(fileName).getCanonicalPath();
        File file = new File(canonicalPath);
        if (file.exists() && file.isDirectory()) {
            throw new FileNotFoundException(canonicalPath);
        }
        this.path = canonicalPath;
        if (!file.exists()) {
            createIfMissing();
        }
    }

    /**
     * Only logs a relative path; the constructor still canonicalizes it against the working
     * directory.
     */
    public void checkAbsolutePath(String fileName) {
        if (!new File(fileName).getAbsolutePath().equals(fileName)) {
            InstallerLog.log("DefaultFileOutputStream was passed nonabsolute path:" + fileName);
        }
    }

    private void createIfMissing() throws FileNotFoundException {
        File file = new File(this.path);
        File parent = new File(file.getParent());
        if (parent != null && !parent.exists()) {
            throw new FileNotFoundException("parent did not exist when attempting touch on path: " + file.getAbsolutePath());
        }
        // Opening the stream here creates the file as an empty one, and that stream is kept for
        // later writes instead of being reopened.
        if (!file.exists() && this.stream == null) {
            this.stream = new BufferedOutputStream(new FileOutputStream(this.path));
        }
    }

    public void ensureOpen() throws IOException {
        if (this.stream == null) {
            try {
                this.stream = new BufferedOutputStream(new FileOutputStream(this.path));
            } catch (FileNotFoundException e) {
                throw new IOException(e.getMessage());
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (this.stream != null) {
            this.stream.close();
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.stream != null) {
            this.stream.flush();
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        ensureOpen();
        this.stream.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        ensureOpen();
        this.stream.write(b, off, len);
    }

    @Override
    public void write(int b) throws IOException {
        ensureOpen();
        this.stream.write(b);
    }

    /**
     * Later writes go to the new file, which is opened truncated; path keeps its old value, so it
     * no longer names the file being written.
     */
    public void switchFile(String fileName) throws IOException, FileNotFoundException {
        if (this.stream != null) {
            this.stream.close();
        }
        this.stream = new BufferedOutputStream(new FileOutputStream(fileName));
    }
}
