/*
 * Writes every entry into one zip file numbered as volume 1 under the destination, and records
 * each entry's name and size against that single volume in a manifest. close finishes the zip and
 * then sets the volume's location to the zip's folder.
 */
package unnamed;

import com.zerog.resources.ZGBuildOutputStream;
import com.zerog.util.zip.ZipCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

public class SingleZipOutput implements ZGBuildOutputStream {

    private ZipWriter zipWriter;
    private Manifest manifest;
    private boolean compress = false;
    private VolumeTable volumes = null;
    private Volume currentVolume = null;

    public SingleZipOutput(String dest) throws FileNotFoundException {
        //store 'all' contents into a single zip on the disk
        zipWriter = new ZipWriter(new ZipCreator(
                VolumePaths.volumeFile(dest, 1L),
                compress));
        //this has only one volume information in it
        volumes = new VolumeTable();
        volumes.add(VolumePaths.volumeRecord(dest, 1L));
        manifest = new Manifest();
        currentVolume = volumes.getFirst().volume;
    }

    public void addEntry(EntrySource z) throws IOException {
        zipWriter.writeEntry(z);
        // The size is read from the entry after writeEntry has returned.
        manifest.add(new ManifestEntry(z.getName(), z.entry.getSize(), currentVolume));
    }

    public void addStream(InputStream stream, EntrySource z) throws ZipException, IOException {
        zipWriter.writeStream(stream, z.entry);
        // Unlike the other overloads, this one records the entry's perf flag as well.
        manifest.add(new ManifestEntry(z.getName(), z.entry.getSize(),
                z.perf, currentVolume));
    }
    
    public void addStream(InputStream d, ZipEntry ze) throws ZipException, IOException {
        zipWriter.writeStream(d, ze);        
        manifest.add(new ManifestEntry(ze.getName(), ze.getSize(), currentVolume));
    }

    public void close() throws IOException {
        zipWriter.finish();
        // The location is set only after finish returns; a failed finish leaves it unset.
        volumes.getFirst().volume.setLocation((zipWriter.getFile().getParentFile()));
    }

    public void setCompress(boolean c) {
        compress = c;
    }

    public void addFile(File file, FileInfo h) throws IOException {
        // Files are registered with the volume table, not written into the zip.
        volumes.addFile(file, h);
    }

    public void addDirectory(File root) throws IOException {
        manifest.write(root);
    }
}
