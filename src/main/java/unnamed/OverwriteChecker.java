package unnamed;

/**
 * Decides whether an existing target may be overwritten.
 */
public interface OverwriteChecker
{
    /**
     * @param path the existing target
     * @param append true when the new content is added to the target instead of replacing it
     * @return true if the target may be written
     */
    boolean canOverwrite(String path, boolean append);
}
