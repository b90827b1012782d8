package unnamed;

import java.io.File;

/**
 * One volume of an installer's archive set: its number and, once written, the directory it sits in.
 */
public class Volume {

    public int number = 0;
    /**
     * Null until setLocation is called, that is, before the volume has been written.
     */
    public File location = null;

    public Volume(int number) {
        this.number = number;
    }

    public void setLocation(File location) {
        this.location = location;
    }
}
