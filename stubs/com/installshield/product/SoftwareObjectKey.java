/*
 * Stand-in for the outside product framework's software object key (no registry serves it): the
 * UID, version and instance number that name one installed software object.
 */
package com.installshield.product;

public class SoftwareObjectKey
{
    public String uid = "";
    public SoftwareVersion version = new SoftwareVersion();
    public int instance = 1;

    public String getUID()
    {
        return uid;
    }

    public SoftwareVersion getVersion()
    {
        return version;
    }

    public int getInstance()
    {
        return instance;
    }
}
