package unnamed;

import com.zerog.resources.Media;

/**
 * A volume with its file name, parent directory, number and capacity (no media: no limit), and
 * the space reserved on it so far.
 */
public class VolumeRecord {

    public Volume volume = null;
    public int number = 0;
    /**
     * Long.MAX_VALUE stands for no limit, and only a Media replaces it.
     */
    public long capacity = Long.MAX_VALUE;
    public String name = null;
    public String parent = null;
    private long reserved = 0;

    public VolumeRecord(Media media, String name, String parent, int number) {
        this.name = name;
        this.parent = parent;
        this.number = number;
        // Each record makes its own Volume, and VolumeTable finds records by the identity of that
        // object.
        volume = new Volume(number);
        if (media != null) {
            capacity = media.capacity;
        }
    }

    public void reserve(long size) {
        reserved += size;
    }

    /**
     * The capacity less what is reserved, never below 0.
     */
    public long getFreeSpace() {
        // The result is clamped, so reserving more than the capacity reports 0 rather than a
        // negative number.
        return Math.max(0, capacity - reserved);
    }
}
