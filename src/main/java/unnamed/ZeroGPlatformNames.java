/*
 * Maps a platform's OS type and version strings to the OS names it can stand for, returning an
 * empty array when nothing matches. A null or empty version part widens the result to every name
 * at that level, while an unknown value narrows it to none.
 */
package unnamed;

import com.installshield.dim.IDimPlatform;
import com.installshield.dim.PlatformOSType;
import com.installshield.dim.util.StringConstant;

import java.util.Vector;

public class ZeroGPlatformNames {
    public static String[] getPlatformNames(IDimPlatform platform, Vector vector) {
        // getOSType must return a StringConstant. Each branch casts it again and compares it with
        // equals.
        if (((StringConstant)platform.getOSType()).equals(PlatformOSType.LINUX)) {
            return new String[]{"Linux"};
        } else if (((StringConstant)platform.getOSType()).equals(PlatformOSType.HPUX)) {
            return new String[]{"HP-UX"};
        } else if (((StringConstant)platform.getOSType()).equals(PlatformOSType.AIX)) {
            return new String[]{"AIX"};
        } else if (((StringConstant)platform.getOSType()).equals(PlatformOSType.SOLARIS)) {
            return new String[]{"SunOS"};
        } else if (((StringConstant)platform.getOSType()).equals(PlatformOSType.OS400)) {
            return new String[]{"OS/400"};
        } else if (((StringConstant)platform.getOSType()).equals(PlatformOSType.MACOS)) {
            // Major version "10" gives only Mac OS X, and any other value, including null, gives
            // both Mac names.
            return platform.getOSMajorVersion() != null && platform.getOSMajorVersion().equals("10")
                    ? new String[]{"Mac OS X"}
                    : new String[]{"Mac OS", "Mac OS X"};
        } else if (((StringConstant)platform.getOSType()).equals(PlatformOSType.WINDOWS)) {
            if (platform.getOSMajorVersion() != null && platform.getOSMajorVersion().equals("4")) {
                // Minor and build are matched by prefix. Minor "0" with a build starting "950"
                // gives Windows 95 and other builds give Windows NT, while minor "10" gives
                // Windows 98 and "90" gives Windows Me.
                if (platform.getOSMinorVersion() != null && platform.getOSMinorVersion().startsWith("0")) {
                    if (platform.getOSBuildNumber() != null && platform.getOSBuildNumber().startsWith("950")) {
                        return new String[]{"Windows 95"};
                    } else {
                        return new String[]{"Windows NT"};
                    }
                } else if (platform.getOSMinorVersion() != null && platform.getOSMinorVersion().startsWith("1")) {
                    return new String[]{"Windows 98"};
                } else if (platform.getOSMinorVersion() != null && platform.getOSMinorVersion().startsWith("9")) {
                    return new String[]{"Windows Me"};
                } else {
                    // A null or empty minor gives all four major-4 names, and an unmatched minor
                    // such as "3" gives none.
                    return platform.getOSMinorVersion() == null || platform.getOSMinorVersion().equals("")
                            ? new String[]{"Windows 95", "Windows NT", "Windows 98", "Windows Me"}
                            : new String[0];
                }
            } else if (platform.getOSMajorVersion() != null && platform.getOSMajorVersion().equals("5")) {
                if (platform.getOSMinorVersion() != null && platform.getOSMinorVersion().startsWith("0")) {
                    return new String[]{"Windows 2000"};
                } else if (platform.getOSMinorVersion() != null && platform.getOSMinorVersion().startsWith("1")) {
                    return new String[]{"Windows XP"};
                } else if (platform.getOSMinorVersion() != null && platform.getOSMinorVersion().startsWith("2")) {
                    return new String[]{"Windows 2003"};
                } else {
                    // The same rule applies for major 5: a missing minor returns all three names,
                    // and an unmatched one returns an empty array.
                    return platform.getOSMinorVersion() == null || platform.getOSMinorVersion().equals("")
                            ? new String[]{"Windows 2000", "Windows XP", "Windows 2003"}
                            : new String[0];
                }
            } else {
                // A null or empty major version lists all seven Windows names. Any other major,
                // for example "6", returns an empty array.
                return platform.getOSMajorVersion() == null || platform.getOSMajorVersion().equals("")
                        ? new String[]{"Windows 95", "Windows NT", "Windows 98", "Windows Me", "Windows 2000", "Windows XP", "Windows 2003"}
                        : new String[0];
            }
        } else {
            // OS types not listed above have no names.
            return new String[0];
        }
    }
}
