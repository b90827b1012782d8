/*
 * Describes an archive entry of a given size whose bytes come from a caller's stream rather than a
 * file or a path, under a normalized entry name.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class ByteStreamEntry extends EntrySource {

    /**
     * Defaults to deflate and computes no CRC here.
     */
    public ByteStreamEntry(String name, long size) throws IOException {
        super(name);
        entry = new ZipEntry(EntrySource.normalizeName(name));
        entry.setMethod(ZipEntry.DEFLATED);
        setLength(size);
    }

    public ByteStreamEntry(String name, int method, long size, InputStream d) throws IOException {
        super(name);
        entry = new ZipEntry(EntrySource.normalizeName(name));
        entry.setMethod(method);
        setLength(size);
        // Reads the given stream to fill in the CRC, passing -1 for both range arguments.
        computeCrcFromStream(d, -1, -1);
    }
}
