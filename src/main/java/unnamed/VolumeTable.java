package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * The records of an archive set's volumes, in volume order.
 */
public class VolumeTable {

    private Vector records = new Vector();

    public void add(VolumeRecord record) {
        records.addElement(record);
    }

    public VolumeRecord getFirst() {
        // firstElement throws NoSuchElementException when the table is empty.
        return (VolumeRecord) records.firstElement();
    }

    public VolumeRecord getRecord(Volume v) {
        for (int i = 0; i < records.size(); i++) {
            VolumeRecord r = (VolumeRecord) records.elementAt(i);
            // Volumes are compared by identity, not equality, so only the Volume object a record
            // made is found.
            if (r.volume == v) {
                return r;
            }
        }
        return null;
    }

    /**
     * The volume after v, or null when v is the last (or not in the table).
     */
    public Volume next(Volume v) {
        // The loop stops one short of the end so that i + 1 stays in range, which leaves the last
        // volume without a successor.
        for (int i = 0; i < records.size() - 1; i++) {
            if (((VolumeRecord) records.elementAt(i)).volume == v) {
                return ((VolumeRecord) records.elementAt(i + 1)).volume;
            }
        }
        return null;
    }

    public int size() {
        return records.size();
    }

    /**
     * A file shipped beside the archive on the first volume takes its length of that volume's space.
     */
    public void addFile(File file, FileInfo info) throws IOException {
        // Only the first volume is charged, whatever info holds.
        getFirst().reserve(file.length());
    }
}
