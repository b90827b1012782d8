/*
 * Stand-in for the outside product framework's software version (no registry serves it): the four
 * parts of a version as text, an absent part being the empty string.
 */
package com.installshield.product;

public class SoftwareVersion
{
    public String major = "";
    public String minor = "";
    public String maintenance = "";
    public String update = "";

    public String getMajor()
    {
        return major;
    }

    public String getMinor()
    {
        return minor;
    }

    public String getMaintenance()
    {
        return maintenance;
    }

    public String getUpdate()
    {
        return update;
    }
}
