/*
 * Hands out numbered volumes for a destination path and adds a volume record whenever the one past
 * the last is asked for. Volumes are numbered from 1; a position with a media description uses
 * that media, and any other position gets a default record for the path and number.
 */
package unnamed;

import com.zerog.resources.Media;
import com.zerog.resources.Medias;

import java.io.File;
import java.io.IOException;

public class VolumeLocator implements VolumeProvider {

    private String path;
    private Medias medias;
    private VolumeTable volumes;

    public VolumeLocator(String path, Medias media) {
        this.path = path;
        this.medias = media;
        volumes = new VolumeTable();
        // After construction the table holds at least volume 1, which currentVolume returns.
        ensureVolume();
    }

    public Volume currentVolume() {
        return volumes.getFirst().volume;
    }

    public VolumeRecord getVolumeRecord(Volume v) {
        return volumes.getRecord(v);
    }

    public File fileFor(Volume volume) {
        VolumeRecord vol = getVolumeRecord(volume);
        if (vol != null) {
            return VolumePaths.volumeFile(path, vol.number);
        }
        return null;
    }

    public Volume nextVolume(Volume v) {
        Volume next = volumes.next(v);
        if (next == null) {
            ensureVolume();
            // One record is appended and the lookup repeated.
            return volumes.next(v);
        }
        return next;
    }

    public void addFile(File file, FileInfo h) throws IOException {
        volumes.addFile(file, h);
    }

    private void ensureVolume() {
        int count = volumes.size();

        int volumeNr = 0;
        if (medias != null) {
            volumeNr = medias.getMediaCount();
        }
        
        // Example: with two media, volumes 1 and 2 take media 0 and 1, and volume 3 gets a default
        // record.
        if (count < volumeNr) {
            Media media = medias.getMedia(count);
            File dest = VolumePaths.volumeFile(path, count + 1);
            VolumeRecord volume = new VolumeRecord(media,
                    dest.getName(),
                    dest.getParent(),
                    count + 1);
            volumes.add(volume);
        } else {
            volumes.add(VolumePaths.volumeRecord(path, count + 1));
        }
    }

    public void configure(VolumeConfig config) {
        System.err.println("At build time we currenlty dont need this method");
    }
}
