package unnamed;

/**
 * A Java VM given by the path of its java program.
 */
public class ZeroGe
{
    public String path;

    public ZeroGe(String path)
    {
        this.path = path;
    }
}
