package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Hands out the volumes of an archive set and the files they are written to.
 */
public interface VolumeProvider {

    Volume currentVolume();

    VolumeRecord getVolumeRecord(Volume v);

    File fileFor(Volume volume);

    /**
     * Returns the volume that follows v in the set's order.
     */
    Volume nextVolume(Volume v);

    void addFile(File file, FileInfo h) throws IOException;

    void configure(VolumeConfig config);
}
