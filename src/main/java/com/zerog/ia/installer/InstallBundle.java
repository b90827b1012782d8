package com.zerog.ia.installer;

/**
 * A feature: a group of install components shown to the user by its visual name and known to
 * variables by its short name.
 */
public class InstallBundle extends InstallPiece
{
    private String shortName;
    private String visualName;

    public InstallBundle(String shortName, String visualName)
    {
        // Lookups such as InstallVariableContext.getInstallBundle match the short name; the visual
        // name is only shown.
        this.shortName = shortName;
        this.visualName = visualName;
    }

    public String getShortName()
    {
        return shortName;
    }

    public String getVisualNameSelf()
    {
        return visualName;
    }
}
