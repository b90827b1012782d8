/*
 * checkResult accepts zero as an int or a short and throws a MacOSException with a non-null error
 * for the nonzero values tried, -43 and -1.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MacOSExceptionTest {
    @Test
    public void checkResultPassesZeroAndWrapsAnyOtherResult() throws MacOSException {
        MacOSException.checkResult(0);
        MacOSException.checkResult((short) 0);
        try {
            MacOSException.checkResult(-43);
            fail("int error passed");
        } catch (MacOSException e) {
            assertNotNull(e.error);
        }
        try {
            MacOSException.checkResult((short) -1);
            fail("short error passed");
        } catch (MacOSException e) {
            assertNotNull(e.error);
        }
    }
}
