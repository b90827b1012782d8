package unnamed;

import com.zerog.util.zip.ZipCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes entries, whole or in parts, into the zip file of a ZipCreator. A part is an entry of the
 * same name holding a range of the content, so the parts on successive volumes join to the whole.
 */
public class ZipWriter {

    private ZipCreator creator;
    /**
     * One buffer is shared by every copy, so a writer serves one write at a time.
     */
    private byte[] buffer = new byte[8192];
    /**
     * Set by copy: true when the last copy ran out of input before its limit (or had no input).
     */
    private boolean ended = false;

    public ZipWriter(ZipCreator creator) {
        this.creator = creator;
    }

    public void writeEntry(EntrySource z) throws IOException {
        InputStream in = z.openStream();
        try {
            writeStream(in, z.entry);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Writes the whole stream (null: no content) as the entry; an entry's unknown size and CRC are
     * filled in from what was written.
     */
    public void writeStream(InputStream in, ZipEntry e) throws IOException {
        // Size and CRC are kept only when both are known; otherwise a stored entry is spooled so
        // they can be computed.
        ZipEntry written = copyEntry(e, e.getSize() >= 0 && e.getCrc() >= 0);
        write(in, written, -1);
        // Fills in the caller's entry only where it was unknown, from what was actually written.
        if (e.getSize() < 0) {
            e.setSize(written.getSize());
        }
        if (e.getCrc() < 0) {
            e.setCrc(written.getCrc());
        }
    }

    /**
     * Writes the bytes from..to of the entry's content as a part; finished when to reaches the end.
     */
    public WriteResult writeEntryRange(EntrySource z, long from, long to) throws IOException {
        InputStream in = z.openStream();
        try {
            if (in != null) {
                // The part starts at byte from; a null stream writes an empty part.
                EntrySource.skipFully(in, from);
            }
            // A range with to before from gives an empty part rather than -1, which would mean the
            // whole stream.
            WriteResult r = write(in, copyEntry(z.entry, false), Math.max(0, to - from));
            // Finished is judged by the entry's declared size, not by where the stream ended.
            r.finished = to >= z.entry.getSize();
            return r;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Writes at most max bytes of the stream as a part; finished when the stream ended before max.
     */
    public WriteResult writeStreamPart(InputStream in, ZipEntry e, long max) throws IOException {
        return write(in, copyEntry(e, false), max);
    }

    public void finish() throws IOException {
        creator.zip.finish();
        creator.zip.close();
    }

    public File getFile() {
        return creator.file;
    }

    public void setCompress(boolean c) {
        creator.compress = c;
    }

    /**
     * A copy of e with the method the creator allows, keeping the size and CRC only when asked.
     */
    private ZipEntry copyEntry(ZipEntry e, boolean keepSize) {
        ZipEntry c = new ZipEntry(e.getName());
        if (e.getTime() != -1) {
            c.setTime(e.getTime());
        }
        c.setComment(e.getComment());
        c.setExtra(e.getExtra());
        // Without compression every entry is stored, whatever method it asked for.
        c.setMethod(creator.compress ? e.getMethod() : ZipEntry.STORED);
        if (keepSize) {
            c.setSize(e.getSize());
            c.setCrc(e.getCrc());
        }
        return c;
    }

    /**
     * Stored content needs its size and CRC before the header, so when they are unknown the
     * content is first copied to a temporary file.
     */
    private WriteResult write(InputStream in, ZipEntry e, long max) throws IOException {
        ZipOutputStream zip = creator.zip;
        File spool = null;
        boolean finished;
        try {
            // Deflated entries, and stored ones with known size and CRC, stream straight into the
            // zip.
            if (e.getMethod() == ZipEntry.STORED && (e.getSize() < 0 || e.getCrc() < 0)) {
                spool = File.createTempFile("zipwriter", ".tmp");
                CRC32 crc = new CRC32();
                OutputStream out = new FileOutputStream(spool);
                try {
                    e.setSize(copy(in, out, max, crc));
                } finally {
                    out.close();
                }
                e.setCrc(crc.getValue());
                // Taken now: the second copy, from the spool file with no limit, always sets ended
                // to true.
                finished = ended;
                in = new FileInputStream(spool);
                // The spool holds exactly the part, so all of it is written.
                max = -1;
            } else {
                finished = false;
            }
            // Counted before putNextEntry so the growth includes the local header.
            long start = creator.getCount();
            zip.putNextEntry(e);
            long count;
            try {
                count = copy(in, zip, max, null);
            } finally {
                if (spool != null) {
                    // Only the spool stream is closed here; the caller's stream stays with the
                    // caller.
                    in.close();
                }
            }
            zip.closeEntry();
            // The result's header size is all the part takes in the zip file: local header, data
            // and data descriptor, the growth of the file during the part.
            return new WriteResult(count, creator.getCount() - start, spool != null ? finished : ended);
        } finally {
            if (spool != null) {
                spool.delete();
            }
        }
    }

    /**
     * Copies up to max bytes (-1: all); ended tells whether the input ran out first.
     */
    private long copy(InputStream in, OutputStream out, long max, CRC32 crc) throws IOException {
        long count = 0;
        // No input counts as having ended.
        ended = true;
        if (in == null) {
            return 0;
        }
        while (max < 0 || count < max) {
            int len = buffer.length;
            // Trims the last read to the limit. With max 10000 and an 8192 buffer, the reads are
            // 8192 then 1808.
            if (max >= 0 && max - count < len) {
                len = (int) (max - count);
            }
            int n = in.read(buffer, 0, len);
            if (n < 0) {
                return count;
            }
            out.write(buffer, 0, n);
            if (crc != null) {
                crc.update(buffer, 0, n);
            }
            count += n;
        }
        // Reaching max leaves ended false, even if the input ends exactly there.
        ended = false;
        return count;
    }
}
