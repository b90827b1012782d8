/*
 * Holds one installed-software record whose public fields are filled directly by the registry
 * parsers and read back through the interface getters. The uninstaller getters answer only when
 * uninstallable is set, and versionComparator gives the sort order for registry query results.
 */
package unnamed;

import com.zerog.ia.api.pub.InstallShieldUniversalSoftwareObject;

import java.io.File;
import java.util.Comparator;

public class VpdSoftwareObject implements InstallShieldUniversalSoftwareObject {

    public String uuid;
    public String installLocation;
    public int instanceNumber;
    public String version;
    public int installStatus;
    public boolean active;
    public String compatibleVersion;
    public boolean publiclyShareable;
    public String vendorName;
    public String vendorWebsite;
    public String name;
    public String displayName;
    public String description;
    public boolean product;
    public boolean uninstallable;
    public String uninstallerFilename;
    public String uninstallerPath;
    // Orders newest version first, then highest instance number first
    public static Comparator versionComparator = new Comparator() {

        public int compare(Object o1, Object o2)
        {
            VpdSoftwareObject so1 = (VpdSoftwareObject)o1;
            VpdSoftwareObject so2 = (VpdSoftwareObject)o2;
            ProductVersion version1 = new ProductVersion(so1.getVersion());
            ProductVersion version2 = new ProductVersion(so2.getVersion());
            // The ProductVersion comparison decides first, and only equal versions fall back to
            // instance numbers. So version 2.0 sorts before 1.5, and with equal versions instance
            // 3 sorts before instance 1.
            int result = version1.compareTo(version2);
            if(result != 0)
                if(result < 0)
                    return 1;
                else
                    return -1;
            result = so1.getInstanceNumber() - so2.getInstanceNumber();
            if(result < 0)
                return 1;
            if(result > 0)
                return -1;
            else
                return 0;
        }
    }
;

    public VpdSoftwareObject()
    {
    }

    public boolean canUninstall()
    {
        return uninstallable;
    }

    public String getAbsoluteUninstallerPath()
    {
        StringBuffer sb = new StringBuffer();
        // Joins install location, uninstaller path and file name with File.separator, so /opt/app,
        // uninst and Uninstall.jar give /opt/app/uninst/Uninstall.jar on Unix. The result is
        // meaningful only when canUninstall is true, since both uninstaller getters return null
        // otherwise.
        sb.append(getInstallLocation()).append(File.separator).append(getUninstallerPath()).append(File.separator).append(getUninstallerFilename());
        return sb.toString();
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return description;
    }

    public String getInstallLocation()
    {
        return installLocation;
    }

    public int getInstanceNumber()
    {
        return instanceNumber;
    }

    public String getUninstallerFilename()
    {
        // Returns null unless the record was marked uninstallable by its parser.
        if(canUninstall())
            return uninstallerFilename;
        else
            return null;
    }

    public String getUninstallerPath()
    {
        if(canUninstall())
            return uninstallerPath;
        else
            return null;
    }

    public String getUUID()
    {
        return uuid;
    }

    public String getVersion()
    {
        return version;
    }

    public String getName()
    {
        return name;
    }

    public String getVendorName()
    {
        return vendorName;
    }

    public String getVendorWebsite()
    {
        return vendorWebsite;
    }

    public boolean isProduct()
    {
        return product;
    }

    public boolean getPubliclyShareable()
    {
        return publiclyShareable;
    }

    public boolean isActive()
    {
        return active;
    }

    public int getInstallStatus()
    {
        return installStatus;
    }

    public String getCompatibleVersion()
    {
        return compatibleVersion;
    }


}
