package unnamed;

import com.apple.mrj.macos.toolbox.MacOSError;

/**
 * Checked exception that carries the MacOSError it wraps.
 */
public class MacOSException extends Exception
{
    public MacOSError error;

    public MacOSException(MacOSError error)
    {
        this.error = error;
    }

    /**
     * Checks a MacOS result code and wraps a failure in this exception.
     */
    public static void checkResult(int x) throws MacOSException
    {
        try
        {
            MacOSError.checkResult(x);
        }
        catch (MacOSError e)
        {
            throw new MacOSException(e);
        }
    }

    /**
     * Checks a MacOS result code given as a short.
     */
    public static void checkResult(short x) throws MacOSException
    {
        // Widened to int with its sign kept, so both overloads share one check.
        checkResult((int) x);
    }
}
