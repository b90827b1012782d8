package unnamed;

import java.util.Vector;

/**
 * The volumes, in order, that hold the parts of one entry.
 */
public class VolumeSpan {

    public Vector volumes = new Vector();

    public void add(Volume v) {
        // The order of adding is the order of the entry's parts, and duplicates are kept.
        volumes.addElement(v);
    }
}
