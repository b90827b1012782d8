/*
 * Tests for ZeroGPlatformNames.getPlatformNames using fake platforms. Each fake reports one fixed
 * OS type and version parts, and the resulting names are joined with commas so that each case is a
 * single string comparison. Every non-Windows type gives one fixed name, and Mac OS major 9 gives
 * two. Windows maps by major, minor and build, where an empty or null part matches every version
 * beneath it and an unknown version yields no names at all.
 */
package unnamed;

import static org.junit.Assert.*;

import com.installshield.dim.IDimPlatform;
import com.installshield.dim.PlatformOSType;
import java.util.Vector;
import org.junit.Test;

public class ZeroGPlatformNamesTest {
    /**
     * An anonymous IDimPlatform returns the given parts unchanged, and an empty Vector goes in as
     * the second argument. An empty result joins to "", which lets the unknown-version cases
     * compare against "".
     */
    private static String names(final PlatformOSType type, final String major, final String minor,
            final String build) {
        String[] names = ZeroGPlatformNames.getPlatformNames(new IDimPlatform() {
            public PlatformOSType getOSType() { return type; }
            public String getOSMajorVersion() { return major; }
            public String getOSMinorVersion() { return minor; }
            public String getOSBuildNumber() { return build; }
        }, new Vector());
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < names.length; i++) {
            text.append(i > 0 ? "," : "").append(names[i]);
        }
        return text.toString();
    }

    private static String windows(String major, String minor, String build) {
        return names(PlatformOSType.WINDOWS, major, minor, build);
    }

    @Test
    public void eachOsTypeHasItsNames() {
        assertEquals("Linux", names(PlatformOSType.LINUX, null, null, null));
        assertEquals("HP-UX", names(PlatformOSType.HPUX, null, null, null));
        assertEquals("AIX", names(PlatformOSType.AIX, null, null, null));
        // SOLARIS maps to "SunOS", not to the constant's own text "Solaris", so the names do not
        // come from the type's toString.
        assertEquals("SunOS", names(PlatformOSType.SOLARIS, null, null, null));
        assertEquals("OS/400", names(PlatformOSType.OS400, null, null, null));
        // Major 10 gives only "Mac OS X", while major 9 gives both Mac names.
        assertEquals("Mac OS X", names(PlatformOSType.MACOS, "10", "4", null));
        assertEquals("Mac OS,Mac OS X", names(PlatformOSType.MACOS, "9", null, null));
    }

    @Test
    public void windowsVersionsMapByPrefix() {
        // Under major 4 and minor 0, the build number is what separates 95 (950) from NT (1381).
        assertEquals("Windows 95", windows("4", "0", "950"));
        assertEquals("Windows NT", windows("4", "0", "1381"));
        assertEquals("Windows 98", windows("4", "10", null));
        assertEquals("Windows Me", windows("4", "90", null));
        // An empty minor under major 4 matches all four 4.x versions in order, while the unknown
        // minor 5 matches none.
        assertEquals("Windows 95,Windows NT,Windows 98,Windows Me", windows("4", "", null));
        assertEquals("", windows("4", "5", null));
        assertEquals("Windows 2000", windows("5", "0", null));
        assertEquals("Windows XP", windows("5", "1", null));
        assertEquals("Windows 2003", windows("5", "2", null));
        // A null minor behaves like an empty one, giving every 5.x name.
        assertEquals("Windows 2000,Windows XP,Windows 2003", windows("5", null, null));
        assertEquals("", windows("5", "3", null));
        // An empty major lists all seven names, the 4.x ones before the 5.x ones, whereas the
        // unknown major 6 gives nothing.
        assertEquals("Windows 95,Windows NT,Windows 98,Windows Me,Windows 2000,Windows XP,Windows 2003",
                windows("", null, null));
        assertEquals("", windows("6", "0", null));
    }
}
