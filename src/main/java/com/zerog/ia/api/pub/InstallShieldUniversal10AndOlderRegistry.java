package com.zerog.ia.api.pub;

/**
 * Queries on a registry of installed software. A relationship code compares the installed version
 * with a desired one: 0 older, 1 older or equal, 2 equal, 3 newer or equal, 4 newer.
 */
public interface InstallShieldUniversal10AndOlderRegistry
{
    /** Every object with the UUID, newest version first, then highest instance first. */
    public InstallShieldUniversalSoftwareObject[] getSoftwareObjects(String uuid);

    /** As getSoftwareObjects(uuid), keeping the versions that stand in the relationship. */
    public InstallShieldUniversalSoftwareObject[] getSoftwareObjects(String uuid, String desiredVersion, int desiredRelationship);

    /** The object installed at the location, if its version stands in the relationship; else null. */
    public InstallShieldUniversalSoftwareObject getSoftwareObject(String uuid, String installLocation, String desiredVersion, int desiredRelationship);

    /** The object with exactly this UUID, version and instance, or null. */
    public InstallShieldUniversalSoftwareObject findSoftwareObject(String uuid, String version, int instanceNumber);

    /** The object with the UUID installed at the location, or null. */
    public InstallShieldUniversalSoftwareObject getSoftwareObject(String uuid, String installLocation);

    /** The objects that require the given one. */
    public InstallShieldUniversalSoftwareObject[] getDependedSoftwareObjects(InstallShieldUniversalSoftwareObject so);

    /** The installed parents of the given object. */
    public InstallShieldUniversalSoftwareObject[] getSoftwareObjectParents(InstallShieldUniversalSoftwareObject so);

    /** A registry was found to read. */
    public boolean isVpdAvailable();
}
