package com.zerog.util.zip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * The zip file being written: the file (its directory is made when missing), the zip stream over it
 * and whether entries keep their own compression method (compress false: every entry is stored).
 */
public class ZipCreator {

    public File file = null;
    public boolean compress = false;
    public ZipOutputStream zip = null;
    private long count = 0;

    public ZipCreator(File f, boolean compress) throws FileNotFoundException {
        file = f;
        this.compress = compress;
        // The path is made absolute first, so a bare name such as out.zip still yields a directory
        // to create.
        File dir = f.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // Bytes are counted as they enter the buffer, headers included, so the count can run ahead
        // of the file until a flush or close.
        zip = new ZipOutputStream(new FilterOutputStream(new BufferedOutputStream(new FileOutputStream(f))) {
            public void write(int b) throws IOException {
                out.write(b);
                count++;
            }

            // Overridden so that an array goes through in one call; the inherited method writes it
            // byte by byte through write(int).
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                count += len;
            }
        });
    }

    /**
     * The number of bytes the zip stream has written to the file so far.
     */
    public long getCount() {
        return count;
    }
}
