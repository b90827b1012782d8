/*
 * Describes an archive entry whose bytes are read from a source path through the platform helper,
 * with a CRC computed from that path when the entry is built. The constructors cover four cases:
 * the default deflated entry, an explicit method and size, an added perf flag, and a copy of
 * another entry with a size and header size for the CRC range.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class StreamEntry extends EntrySource {

    public String source = null;

    public StreamEntry(String name, String source) throws IOException {
        super(name);
        this.source = source;
        entry = new ZipEntry(EntrySource.normalizeName(name));
        entry.setMethod(ZipEntry.DEFLATED);
        setSource(source, -1);
        computeCrcFromPath(source, -1, -1);
    }

    public StreamEntry(String name, int method, long size, String source) throws IOException {
        super(name);
        this.source = source;
        entry = new ZipEntry(EntrySource.normalizeName(name));
        entry.setMethod(method);
        setSource(source, size);
        computeCrcFromPath(source, -1, -1);
    }

    public StreamEntry(String name, int method, long size, boolean perf, String source) throws IOException {
        this(name, method, size, source);
        // perf is set after the delegated constructor has already computed the CRC.
        this.perf = perf;
    }

    public StreamEntry(StreamEntry stream, long size, long headerSize) throws IOException {
        super(stream.name);
        source = stream.source;
        entry = new ZipEntry(EntrySource.normalizeName(name));
        copyFrom(stream);
        computeCrcFromPath(source, size, headerSize);
    }

    public InputStream openStream() {
        return PlatformInfo.openStream(source);
    }
}
