package unnamed;

/**
 * A Java VM given by the path of its java program.
 */
public class ZeroGJavaVm
{
    /**
     * May be null; ZeroGVmSearch.runs then returns false.
     */
    public String path;

    public ZeroGJavaVm(String path)
    {
        this.path = path;
    }
}
