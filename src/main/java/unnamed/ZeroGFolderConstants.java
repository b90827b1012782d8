/*
 * Localized names for install destination folders, each read through ZeroGResources.getString with
 * a Designer.FolderConstants key. As interface fields they are implicitly public static final.
 * They are set once when the interface is initialized, and whatever getString returns at that
 * moment stays fixed for the rest of the run. The names cover general folders, 32- and 64-bit
 * program and system folders, Windows shell folders, Mac OS folders, and home and temp locations.
 */
package unnamed;

public interface ZeroGFolderConstants {
    /**
     * Keys without a platform suffix are looked up the same way on every platform. Only
     * userShortcutsName picks its key by platform.
     */
    String installDirName = ZeroGResources.getString("Designer.FolderConstants.installDirName");
    String programsDirName = ZeroGResources.getString("Designer.FolderConstants.programsDirName");
    String programsDir64Name = ZeroGResources.getString("Designer.FolderConstants.programsDir64Name");
    String programsDir32Name = ZeroGResources.getString("Designer.FolderConstants.programsDir32Name");
    /**
     * Windows picks the .win32 key, any host that is neither Mac OS X nor Mac OS picks .unix, and
     * a Mac picks .mac. The text "' " and the destinationFolder string are then appended.
     */
    String userShortcutsName = (PlatformInfo.isWindows
            ? ZeroGResources.getString("Designer.FolderConstants.userShortcutsName.win32")
            : (!PlatformInfo.isMacOsX && !PlatformInfo.isMacOS
            ? ZeroGResources.getString("Designer.FolderConstants.userShortcutsName.unix")
            : ZeroGResources.getString("Designer.FolderConstants.userShortcutsName.mac")))
            + "' " + ZeroGResources.getString("Designer.FolderConstants.destinationFolder");
    String systemName = ZeroGResources.getString("Designer.FolderConstants.systemName");
    String system64Name = ZeroGResources.getString("Designer.FolderConstants.system64Name");
    String system32Name = ZeroGResources.getString("Designer.FolderConstants.system32Name");
    String desktopName = ZeroGResources.getString("Designer.FolderConstants.desktopName");
    String startupName = ZeroGResources.getString("Designer.FolderConstants.startupName");
    String installDriveRootName = ZeroGResources.getString("Designer.FolderConstants.installDriveRootName");
    String systemDriveRootName = ZeroGResources.getString("Designer.FolderConstants.systemDriveRootName");
    String javaHomeName = ZeroGResources.getString("Designer.FolderConstants.javaHomeName");
    String fontsName = ZeroGResources.getString("Designer.FolderConstants.fontsName");
    String tempDirName = ZeroGResources.getString("Designer.FolderConstants.tempDirName");
    String iaTempDirName = ZeroGResources.getString("Designer.FolderConstants.iaTempDirName");
    /**
     * The win32 names are loaded on every platform, not only on Windows.
     */
    String win32WindowsName = ZeroGResources.getString("Designer.FolderConstants.win32WindowsName");
    String win32StartMenuName = ZeroGResources.getString("Designer.FolderConstants.win32StartMenuName");
    String win32ProgramsMenuName = ZeroGResources.getString("Designer.FolderConstants.win32ProgramsMenuName");
    String win32FavoritesName = ZeroGResources.getString("Designer.FolderConstants.win32FavoritesName");
    String win32RecentName = ZeroGResources.getString("Designer.FolderConstants.win32RecentName");
    String win32SendToName = ZeroGResources.getString("Designer.FolderConstants.win32SendToName");
    String win32MethodName = ZeroGResources.getString("Designer.FolderConstants.win32MethodName");
    String win32QuickLaunchName = ZeroGResources.getString("Designer.FolderConstants.win32QuickLaunchName");
    String win32ShellNewName = ZeroGResources.getString("Designer.FolderConstants.win32ShellNewName");
    String win32CommonStartMenuName = ZeroGResources.getString("Designer.FolderConstants.win32CommonStartMenuName");
    String win32CommonProgramsMenuName = ZeroGResources.getString("Designer.FolderConstants.win32CommonProgramsMenuName");
    String win32CommonStartupName = ZeroGResources.getString("Designer.FolderConstants.win32CommonStartupName");
    String win32CommonDesktopName = ZeroGResources.getString("Designer.FolderConstants.win32CommonDesktopName");
    /**
     * The Mac folder names are likewise read regardless of the host platform.
     */
    String appleMenuItems = ZeroGResources.getString("Designer.FolderConstants.appleMenuItems");
    String controlPanelsFolder = ZeroGResources.getString("Designer.FolderConstants.controlPanelsFolder");
    String extensionsFolder = ZeroGResources.getString("Designer.FolderConstants.extensionsFolder");
    String preferencesFolder = ZeroGResources.getString("Designer.FolderConstants.preferencesFolder");
    String cleanUpStartupFolder = ZeroGResources.getString("Designer.FolderConstants.cleanUpStartupFolder");
    String dock = ZeroGResources.getString("Designer.FolderConstants.dock");
    String userApplicationsFolder = ZeroGResources.getString("Designer.FolderConstants.userApplicationsFolder");
    String homeDirectory = ZeroGResources.getString("Designer.FolderConstants.homeDirectory");
    /**
     * userHomeDirectory is the same string as homeDirectory, not a separate resource key.
     */
    String userHomeDirectory = homeDirectory;
    String doNotInstall = ZeroGResources.getString("Designer.FolderConstants.doNotInstall");
    String variableMagicFolder = ZeroGResources.getString("Designer.FolderConstants.variableMagicFolder");
}
