/*
 * Reports one write step: the bytes written, the header size and whether the entry finished.
 */
package unnamed;

public class WriteResult {

    public boolean finished = false;
    public long bytesWritten = 0;
    public long headerSize = 0;

    public WriteResult(long b, long h, boolean f) {
        bytesWritten = b;
        headerSize = h;
        finished = f;
    }

    /**
     * headerSize stays 0.
     */
    public WriteResult(long b, boolean f) {
        bytesWritten = b;
        finished = f;
    }
}
