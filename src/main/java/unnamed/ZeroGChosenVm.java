package unnamed;

/**
 * A Java VM chosen for the installed product: its launch mode, the path of its java program and
 * its vendor.
 */
public class ZeroGChosenVm
{
    /**
     * All values are stored as given, and mode is not checked here.
     */
    public int mode;
    public String path;
    public String vendor;

    public ZeroGChosenVm(int mode, String path, String vendor)
    {
        this.mode = mode;
        this.path = path;
        this.vendor = vendor;
    }
}
