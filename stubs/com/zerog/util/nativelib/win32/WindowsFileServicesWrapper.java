// Stand-in for the Windows native file services (WOW64 file-system redirection; no registry serves
// it): keeps the redirection state of this process in place of the native calls.
package com.zerog.util.nativelib.win32;

public class WindowsFileServicesWrapper
{
    private static final int REDIRECTION_ON = 0;
    private static final int REDIRECTION_OFF = 1;

    private static int redirection = REDIRECTION_ON;

    /**
     * Turns redirection off and returns the previous state, to be handed to revertWow64FsRedirection.
     */
    public static synchronized int disableWow64FsRedirection() throws Win32Exception
    {
        int previous = redirection;
        redirection = REDIRECTION_OFF;
        return previous;
    }

    public static synchronized void revertWow64FsRedirection(int previous) throws Win32Exception
    {
        if (previous != REDIRECTION_ON && previous != REDIRECTION_OFF)
        {
            throw new Win32Exception("The parameter is incorrect: " + previous);
        }
        redirection = previous;
    }
}
