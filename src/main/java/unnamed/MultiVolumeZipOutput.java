/*
 * Writes archive entries into a series of zip files, one per volume, and spreads an entry across
 * volumes when it does not fit in the current volume's free space. Each entry's name, size and
 * volume span are recorded in a manifest. The volume locator supplies volume records and files;
 * one zip writer per volume is created lazily and kept in a table keyed by volume. Space is
 * reserved on each volume record after every write. close then finishes every writer and sets each
 * volume's location.
 */
package unnamed;

import com.zerog.resources.Medias;
import com.zerog.resources.ZGBuildOutputStream;
import com.zerog.util.zip.ZipCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

public class MultiVolumeZipOutput implements ZGBuildOutputStream {

    private VolumeLocator locator;
    private Manifest m;
    private boolean compress = false;
    /**
     * Maps each volume to its writer, so repeated writes to one volume share a single zip file.
     */
    private Hashtable writers;
    /**
     * The volume that addEntry and addStream start from; it moves forward when writing spills onto
     * a later volume.
     */
    private Volume currentVolume;

    public MultiVolumeZipOutput(String dest, Medias media, long volumeSize) throws FileNotFoundException {
        locator = new VolumeLocator(dest, media);
        currentVolume = locator.currentVolume();
        m = new Manifest();
        writers = new Hashtable();
        // Ensure the first volume is big enough for the Java installer
        VolumeRecord first = locator.getVolumeRecord(currentVolume);
        if (first.capacity <= volumeSize) {
            System.err.println("Warning: First disk too small for installer, incrementing size to "
                    + volumeSize);
            first.capacity = volumeSize;
        }
        // The first volume then has volumeSize reserved ahead of any entries.
        first.reserve(volumeSize);
    }

    /**
     *
     * @param z is a zip entry.
     */
    public void addEntry(EntrySource z) throws IOException {
        writeEntry(z, currentVolume, true);
    }

    /*
     * This method is used to write a zip entry source to disk, it handles spanning multiple volumes which is possible
     * for offset files on a singl disk.
     */
    private void writeEntry(EntrySource z, Volume v, boolean switchD) throws IOException {
        VolumeSpan span = new VolumeSpan();
        long offset = 0l;

        while (true) {
            VolumeRecord vol = getVolumeRecord(v, switchD);
            ZipWriter writer = getWriter(vol.volume);
            // The comparison is strict: the remainder must be smaller than the free space to
            // finish here. Example: a 1000-byte entry with 600 bytes free writes bytes 0 to 600,
            // then the remaining 400 on the next volume, and the manifest span lists both volumes.
            if (z.entry.getSize() - offset < vol.getFreeSpace()) {
                WriteResult r = writer.writeEntryRange(z, offset, z.entry.getSize());
                vol.reserve(estimateSize(z, r));
                span.add(vol.volume);
                m.add(new ManifestEntry(z.getName(), z.entry.getSize(), z.perf,
                        span));
                return;
            }

            WriteResult r1 = writer.writeEntryRange(z, offset, offset + vol.getFreeSpace());
            offset += vol.getFreeSpace();
            vol.reserve(estimateSize(z, r1));
            span.add(vol.volume);
            v = advanceVolume(switchD);
        }
    }

    public void addStream(InputStream d, ZipEntry ze) throws ZipException, IOException {
        // Uses the entry's name as both the entry name and the source path of the wrapped stream
        // entry.
        addStream(d, new StreamEntry(ze.getName(), ze.getName()));
    }

    public void addStream(InputStream d, EntrySource z) throws ZipException, IOException {
        writeStream(d, z, currentVolume, true);
    }

    private void writeStream(InputStream d, EntrySource z, Volume v, boolean base)
            throws ZipException, IOException {
        VolumeSpan span = new VolumeSpan();
        long offset = 0l;
        WriteResult result;
        while (true) {
            VolumeRecord vol = getVolumeRecord(v, base);
            result = getWriter(vol.volume).writeStreamPart(d, z.entry, vol.getFreeSpace());
            // Each part is capped at the volume's free space, and the recorded size sums the bytes
            // of every part, e.g. parts of 1000 then 500 give 1500.
            if (result.finished == true) {
                vol.reserve(estimateSize(z, result));
                span.add(vol.volume);
                m.add(new ManifestEntry(z.getName(), offset + result.bytesWritten, z.perf,
                        span));
                return;
            }

            offset += result.bytesWritten;
            // An unfinished part reserves only its header size before moving to the next volume.
            vol.reserve(result.headerSize);
            span.add(vol.volume);
            v = advanceVolume(base);
        }
    }

    private VolumeRecord getVolumeRecord(Volume v, boolean switchD) {
        VolumeRecord vol = locator.getVolumeRecord(v);
        // A volume with no free space is swapped for the next one.
        if (vol.getFreeSpace() == 0) {
            v = switchVolume(switchD, v);
            vol = locator.getVolumeRecord(v);
        }
        return vol;
    }

    private Volume advanceVolume(boolean switchD) {
        return switchVolume(switchD, currentVolume);
    }

    /**
     * currentVolume moves only when switchD is true; otherwise the next volume is returned without
     * changing where later writes begin.
     */
    private Volume switchVolume(boolean switchD, Volume v) {
        v = locator.nextVolume(v);
        if (switchD) {
            currentVolume = v;
        }
        return v;
    }

    public void close() throws IOException {
        // Each volume's location is set only after its writer has finished. A failed writer does
        // not stop the others; the first failure is thrown once all have been tried.
        IOException failure = null;
        Enumeration keys = writers.keys();
        while (keys.hasMoreElements()) {
            Volume volume = (Volume) keys.nextElement();
            try {
                ((ZipWriter) writers.get(volume)).finish();
                volume.setLocation((locator.fileFor(volume).getParentFile()));
            } catch (IOException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    public void setCompress(boolean c) {
        // Stored for the writers getWriter makes later, and pushed into every writer that already
        // exists.
        compress = c;
        Enumeration keys = writers.keys();
        while (keys.hasMoreElements()) {
            Volume volume = (Volume) keys.nextElement();
            ((ZipWriter) writers.get(volume)).setCompress(c);
        }
    }

    public void addDirectory(File dir) throws IOException {
        m.write(dir);
    }

    public void addFile(File file, FileInfo h) throws IOException {
        locator.addFile(file, h);
    }

    private ZipWriter getWriter(Volume v) throws IOException {
        if (writers.containsKey(v)) {
            return (ZipWriter) writers.get(v);
        }
        File vol = locator.fileFor(v);
        ZipWriter writer = new ZipWriter(
                new ZipCreator(vol, compress));
        writers.put(v, writer);
        return writer;
    }

    /**
     * The estimate is the header size plus the lengths of the comment, name and extra field, plus
     * 100. Example: a header of 30, a 10-character name and no comment or extra give 140.
     */
    private long estimateSize(EntrySource z, WriteResult r) {
        ZipEntry e = z.entry;
        long ammount = 0;
        ammount += r.headerSize;

        if (e.getComment() != null) {
            ammount += e.getComment().length();
        }

        if (e.getName() != null) {
            ammount += e.getName().length();
        }

        if (e.getExtra() != null) {
            ammount += new String(e.getExtra()).length();
        }

        return ammount + 100;
    }
}
