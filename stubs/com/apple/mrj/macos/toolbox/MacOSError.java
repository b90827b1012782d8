// Stand-in for the Mac OS toolbox error of the classic Mac OS Java runtime (no registry serves it):
// an unchecked throwable that carries a non-zero toolbox result code.
package com.apple.mrj.macos.toolbox;

public class MacOSError extends RuntimeException
{
    private MacOSError(int error)
    {
        super("Mac OS error " + error);
    }

    /**
     * A toolbox call succeeded when its result is 0 (noErr); any other result is thrown.
     */
    public static void checkResult(int result)
    {
        if (result != 0)
        {
            throw new MacOSError(result);
        }
    }
}
