package unnamed;

/**
 * What the build knows of a file added beside the archive; the outputs only pass it on.
 */
public class FileInfo {
}
