/*
 * Checks ServiceManagerWrapper's service lookup, the reboot flag's effect on an installer
 * variable, and how shutdown cleans up registered temp files. The private logWrapper field gets,
 * through reflection, a debug log that appends each message to a buffer. The test then reads what
 * shutdown reported about a directory it could not delete.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.installshield.util.FileUtils;
import com.installshield.wizard.service.DebugLogWrapper;
import com.installshield.wizard.service.system.GenericSystemUtilService;
import com.installshield.wizard.service.system.SystemUtilService;
import com.zerog.ia.installer.util.VariableFacade;

public class ServiceManagerWrapperTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsServicesMarksRestartAndShutsDown() throws Exception
    {
        ServiceManagerWrapper wrapper = new ServiceManagerWrapper();
        new ServiceManagerWrapper();
        final StringBuffer log = new StringBuffer();
        // logWrapper is private, so reflection reaches it to swap in the capturing log.
        Field f = ServiceManagerWrapper.class.getDeclaredField("logWrapper");
        f.setAccessible(true);
        ((DebugLogWrapper) f.get(wrapper)).setDebugLog(new DefaultDebugLog()
        {
            public void debug(String s)
            {
                log.append(s).append('\n');
            }
        });
        GenericSystemUtilService service = (GenericSystemUtilService) wrapper.getService(SystemUtilService.class);
        VariableFacade vars = VariableFacade.getInstance();
        try
        {
            service.setRebootRequired(true);
            // Clearing the flag afterwards leaves RESTART_NEEDED at YES_REQUIRED: once set, the
            // variable is not reset by false.
            service.setRebootRequired(false);
            assertEquals("YES_REQUIRED", vars.getVariable("$RESTART_NEEDED$"));
        }
        finally
        {
            // Removed in finally so the shared VariableFacade instance keeps no value for other
            // tests.
            vars.removeVariable("RESTART_NEEDED");
        }

        File busy = tmp.newFolder();
        // A non-empty directory fails to delete while the empty temp file succeeds, giving one
        // failure and one success.
        new File(busy, "x").createNewFile();
        File done = tmp.newFile();
        FileUtils.registerTempFile(busy.getPath());
        FileUtils.registerTempFile(done.getPath());
        wrapper.shutdownServices();
        assertTrue(wrapper.isServicesShutdown());
        assertNull(wrapper.getService(SystemUtilService.class));
        assertFalse(done.exists());
        // The failure is logged with the path and a line end, after earlier output (index above
        // zero). The deleted file's path never appears in the log.
        assertTrue(log.indexOf("could not delete temporary file " + busy.getPath() + "\n") > 0);
        assertTrue(log.indexOf(done.getPath()) < 0);
    }
}
