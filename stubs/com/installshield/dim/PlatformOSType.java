// Stand-in for the operating-system types of the deployment platform model (no registry serves it).
package com.installshield.dim;

import com.installshield.dim.util.StringConstant;

public class PlatformOSType extends StringConstant
{
    public static final PlatformOSType LINUX = new PlatformOSType("Linux");
    public static final PlatformOSType HPUX = new PlatformOSType("HP-UX");
    public static final PlatformOSType AIX = new PlatformOSType("AIX");
    public static final PlatformOSType SOLARIS = new PlatformOSType("Solaris");
    public static final PlatformOSType OS400 = new PlatformOSType("OS/400");
    public static final PlatformOSType MACOS = new PlatformOSType("MacOS");
    public static final PlatformOSType WINDOWS = new PlatformOSType("Windows");

    private PlatformOSType(String value)
    {
        super(value);
    }
}
