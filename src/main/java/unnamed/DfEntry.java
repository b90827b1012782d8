package unnamed;

/**
 * One mounted file system as df lists it: the device (df's first column) and where it is mounted.
 */
public class DfEntry {
    public String device = "";
    public String mountPoint = "";

    /**
     * The mount point may contain blanks; see DfOutput.parseLine.
     */
    public DfEntry(String device, String mountPoint) {
        this.device = device;
        this.mountPoint = mountPoint;
    }
}
