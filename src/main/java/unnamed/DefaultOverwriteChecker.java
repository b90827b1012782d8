package unnamed;

import java.io.File;

/**
 * The default overwrite rule: a target may be overwritten, or appended to, when it is a file that
 * can be written.
 */
public class DefaultOverwriteChecker implements OverwriteChecker
{
    public boolean canOverwrite(String path, boolean append)
    {
        File target = new File(path);
        // append is ignored, and a missing file or a directory can never be overwritten.
        return target.isFile() && target.canWrite();
    }
}
