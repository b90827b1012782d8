package unnamed;

import java.io.File;

/**
 * Where the volumes of an archive set go: volume n is archive.zip in the directory Volume n under
 * the destination.
 */
public class VolumePaths {

    public static final String ARCHIVE = "archive.zip";

    public static File volumeFile(String dest, long n) {
        // Volume 2 under /out gives /out/Volume2/archive.zip, with no space between "Volume" and
        // the number.
        return new File(new File(dest, "Volume" + n), ARCHIVE);
    }

    /**
     * The record of volume n with no media, so no capacity limit.
     */
    public static VolumeRecord volumeRecord(String dest, long n) {
        File f = volumeFile(dest, n);
        return new VolumeRecord(null, f.getName(), f.getParent(), (int) n);
    }
}
