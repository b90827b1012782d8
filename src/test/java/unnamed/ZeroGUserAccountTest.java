/*
 * Checks that ZeroGUserAccount takes its private homeDir from the HOME environment variable, not
 * from user.home. The test points user.home elsewhere during construction, restores it in finally
 * for later tests, and reads homeDir through reflection.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class ZeroGUserAccountTest {
    @Test
    public void homeDirectoryComesFromHome() throws Exception {
        String home = System.getenv("HOME");
        assertNotNull(home);
        String userHome = System.getProperty("user.home");
        System.setProperty("user.home", "/nowhere/else");
        try {
            ZeroGUserAccount account = new ZeroGUserAccount("someone");
            Field homeDir = ZeroGUserAccount.class.getDeclaredField("homeDir");
            homeDir.setAccessible(true);
            assertEquals(home, homeDir.get(account));
            assertEquals("someone", account.userName);
        } finally {
            System.setProperty("user.home", userHome);
        }
    }
}
