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
     * Directories are refused; a missing file is created right away, and its parent must already
     * exist.
     */
    public DefaultFileOutputStream(String str) throws FileNotFoundException, IOException {
        checkAbsolutePath(str);
        String canonicalPath = new File(str).getCanonicalPath();
        File file = new File(canonicalPath);
        if (file.exists() && file.isDirectory()) {
            throw new FileNotFoundException(canonicalPath);
        }
        this.path = canonicalPath;
        if (!file.exists()) {
            createIfMissing();
        }
    }

    public void checkAbsolutePath(String str) {
        // A relative path is only logged and still accepted.
        if (!new File(str).getAbsolutePath().equals(str)) {
            InstallerLog.log(new StringBuffer().append("DefaultFileOutputStream was passed nonabsolute path:").append(str).toString());
        }
    }

    private void createIfMissing() throws FileNotFoundException {
        File file = new File(this.path);
        // getParent is null for a root path, so new File throws here before the null check.
        File file2 = new File(file.getParent());
        if (file2 != null && !file2.exists()) {
            throw new FileNotFoundException(new StringBuffer().append("parent did not exist when attempting touch on path: ").append(file.getAbsolutePath()).toString());
        }
        // Opening the stream creates the empty file on disk.
        if (!file.exists() && this.stream == null) {
            this.stream = new BufferedOutputStream(new FileOutputStream(this.path));
        }
    }

    /**
     * Opens lazily; an existing file is truncated on the first write.
     */
    public void ensureOpen() throws IOException {
        if (this.stream == null) {
            try {
                this.stream = new BufferedOutputStream(new FileOutputStream(this.path));
            } catch (FileNotFoundException e) {
                throw new IOException(e.getMessage());
            }
        }
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable, java.io.Flushable
    public void close() throws IOException {
        if (this.stream != null) {
            this.stream.close();
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public void flush() throws IOException {
        if (this.stream != null) {
            this.stream.flush();
        }
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr) throws IOException {
        ensureOpen();
        this.stream.write(bArr);
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr, int i, int i2) throws IOException {
        ensureOpen();
        this.stream.write(bArr, i, i2);
    }

    @Override // java.io.OutputStream
    public void write(int i) throws IOException {
        ensureOpen();
        this.stream.write(i);
    }

    /**
     * Later writes go to the new file, but path still names the old one.
     */
    public void switchFile(String str) throws IOException, FileNotFoundException {
        if (this.stream != null) {
            this.stream.close();
        }
        this.stream = new BufferedOutputStream(new FileOutputStream(str));
    }
}
