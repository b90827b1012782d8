package unnamed;

import static org.junit.Assert.*;

import com.zerog.util.nativelib.win32.WindowsFileServicesWrapper;
import org.junit.Test;

public class Wow64RedirectionTest {
    // The redirection state is left alone: disabling it now reports it was on (0), and the
    // object's restore does not turn it back on.
    private void assertNoNativeCall() throws Exception {
        // On this VM, disabling makes no native call.
        Wow64Redirection redirection = Wow64Redirection.disableRedirection();
        int previous = WindowsFileServicesWrapper.disableWow64FsRedirection();
        redirection.restoreRedirection();
        int stillOff = WindowsFileServicesWrapper.disableWow64FsRedirection();
        // Puts the native state back as it was found.
        WindowsFileServicesWrapper.revertWow64FsRedirection(previous);
        assertEquals(0, previous);
        assertEquals(1, stillOff);
    }

    @Test
    public void offWow64DisableAndRestoreDoNothing() throws Exception {
        assertNoNativeCall();
        // isWindows and the system property are process-wide, so both are saved and restored. The
        // property is reset only if it was set, since setProperty rejects a null value.
        boolean windows = PlatformInfo.isWindows;
        String model = System.getProperty("sun.arch.data.model");
        try {
            // a 32-bit VM on Windows without PROCESSOR_ARCHITEW6432: not under WOW64
            PlatformInfo.isWindows = true;
            System.setProperty("sun.arch.data.model", "32");
            assertNoNativeCall();
        } finally {
            PlatformInfo.isWindows = windows;
            if (model != null) {
                System.setProperty("sun.arch.data.model", model);
            }
        }
    }
}
