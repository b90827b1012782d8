// Stand-in for a target platform of the deployment platform model (no registry serves it): its
// operating-system type and version parts.
package com.installshield.dim;

public interface IDimPlatform
{
    public PlatformOSType getOSType();

    public String getOSMajorVersion();

    public String getOSMinorVersion();

    public String getOSBuildNumber();
}
