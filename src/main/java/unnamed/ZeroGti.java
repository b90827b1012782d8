package unnamed;

/**
 * A Java VM chosen for the installed product: its launch mode, the path of its java program and
 * its vendor.
 */
public class ZeroGti
{
    public int mode;
    public String path;
    public String vendor;

    public ZeroGti(int mode, String path, String vendor)
    {
        this.mode = mode;
        this.path = path;
        this.vendor = vendor;
    }
}
