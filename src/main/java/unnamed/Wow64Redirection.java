/*
 * Pairs switching off WOW64 file-system redirection with switching it back on later. The static
 * factory keeps the value the disable call returns, and restoreRedirection passes that value back.
 */
package unnamed;

import com.zerog.ia.platform.Sys;
import com.zerog.util.nativelib.win32.Win32Exception;
import com.zerog.util.nativelib.win32.WindowsFileServicesWrapper;

public class Wow64Redirection
{
    // turns WOW64 file system redirection off where it applies; restoreRedirection() turns it back on
    public static Wow64Redirection disableRedirection() {
        // -1 is kept when the process is not a 32-bit VM under WOW64, or when the disable call
        // fails.
        int cookie = -1;
        if (PlatformInfo.isWindows && !PlatformInfo.is64BitVm() && Sys.isRunningWow64()) {
            try {
                cookie = WindowsFileServicesWrapper.disableWow64FsRedirection();
            } catch (Win32Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return new Wow64Redirection(cookie);
    }

    public void restoreRedirection() {
        // The same condition is checked again, so a failed disable still leads to a revert call
        // with -1.
        if (PlatformInfo.isWindows && !PlatformInfo.is64BitVm() && Sys.isRunningWow64()) {
            try {
                WindowsFileServicesWrapper.revertWow64FsRedirection(previousRedirection);
            } catch (Win32Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    private int previousRedirection;

    private Wow64Redirection(int previousRedirection) {
        this.previousRedirection = previousRedirection;
    }
}
