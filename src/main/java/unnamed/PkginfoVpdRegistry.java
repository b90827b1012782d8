/*
 * Builds registry records from the pkginfo file in each package directory under /var/sadm/pkg.
 * These records are appended to whatever the inherited constructor already read from
 * vpd.properties. Each pkginfo file is read as key=value lines into a Properties object, and
 * buildRecord turns a package into a VpdSoftwareObject only when it carries an ISJE_NAME key.
 * While building a record, its required packages and parents are decoded from
 * uuid:version:instance keys and stored under that record in the inherited dependencies and
 * parents tables. Versions from VERSION and from those keys both pass through normalizeVersion, so
 * parent keys can later match stored records exactly.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class PkginfoVpdRegistry extends VpdRegistry {

    private static String vpdDirectory;
    private static final String space;
    private boolean loaded;

    static {
        vpdDirectory = new File(File.separator + "var" + File.separator + "sadm" + File.separator + "pkg").getAbsolutePath();
        space = new String(new byte[] {
            32
        });
    }

    public PkginfoVpdRegistry()
    {
        loaded = false;
        // Runs after the VpdRegistry constructor has cleared and possibly loaded vpd.properties,
        // so pkginfo records are added to those entries rather than replacing them.
        loadPackages();
    }

    private void loadPackages()
    {
        File vpd = new File(vpdDirectory);
        // Each listed name is treated as a package directory; one without a regular pkginfo file
        // inside is passed over at the exists/isFile check.
        String packages[] = vpd.list();
        FileInputStream fis = null;
        Properties pkginfo = new Properties();
        for(int i = 0; i < packages.length; i++)
            try
            {
                // The Properties object is shared across iterations, so it is emptied first;
                // otherwise keys such as ISJE_NAME from an earlier package would carry over into
                // one that lacks them.
                pkginfo.clear();
                File pkg = new File((new File(vpd.getAbsolutePath(), packages[i])).getAbsolutePath(), "pkginfo");
                if(pkg.exists() && pkg.isFile())
                {
                    fis = new FileInputStream(pkg);
                    // The stream is closed even when readPkginfo throws.
                    try
                    {
                        readPkginfo(pkginfo, fis);
                    }
                    finally
                    {
                        fis.close();
                    }
                    if(pkginfo.getProperty("ISJE_NAME") != null)
                    {
                        VpdSoftwareObject so = buildRecord(pkginfo);
                        if(so != null)
                            super.softwareObjects.add(so);
                    }
                }
            }
            catch(Exception e)
            {
                // A failure in one package is printed and the loop goes on with the next; records
                // already added stay, and a package whose build throws is not added.
                e.printStackTrace();
            }

        System.out.println("vpd size is" + super.softwareObjects.size());
    }

    private VpdSoftwareObject buildRecord(Properties pkginfo)
    {
        VpdSoftwareObject so = new VpdSoftwareObject();
        so.name = pkginfo.getProperty("NAME", "");
        so.uuid = pkginfo.getProperty("ISJE_UID", "");
        so.version = normalizeVersion(pkginfo.getProperty("VERSION"));
        so.displayName = pkginfo.getProperty("ISJE_NAME", "");
        so.description = pkginfo.getProperty("DESC", "");
        so.vendorName = pkginfo.getProperty("VENDOR", "");
        so.vendorWebsite = pkginfo.getProperty("ISJE_WEB", "");
        String pkginst = pkginfo.getProperty("PKGINST");
        int instance = 1;
        // The instance number is the numeric suffix after the first dot of PKGINST: pkgname.2
        // gives 2, while pkgname, .2 (dot at index 0) or pkgname.x keep the default of 1.
        if(pkginst.indexOf(".") > 0)
            try
            {
                instance = Integer.parseInt(pkginst.substring(pkginst.indexOf(".") + 1));
            }
            catch(NumberFormatException e) { }
        so.instanceNumber = instance;
        so.installLocation = pkginfo.getProperty("BASEDIR", "");
        // Stores the required records and parent keys under this record object, which
        // getDependedSoftwareObjects and getSoftwareObjectParents later look up.
        dependencies.put(so, readRequiredRecords(pkginfo));
        VpdSoftwareObject tempReq[] = readRequiredRecords(pkginfo);
        if(tempReq.length > 0)
            System.out.println(so.getUUID() + "requires" + tempReq[0].getUUID());
        parents.put(so, readParents(pkginfo));
        so.publiclyShareable = Boolean.valueOf(pkginfo.getProperty("ISJE_IS_PUBLICLY_SHAREABLE", Boolean.FALSE.toString())).booleanValue();
        String uninstaller = pkginfo.getProperty("ISJE_UNINSTALLER");
        if(uninstaller != null && !uninstaller.trim().equals(""))
        {
            // The value is split on double quotes and every other piece is kept, starting with the
            // first: "uninst" "Uninstall.jar" yields uninst, a space, Uninstall.jar, so the path
            // is uninst and the file name is Uninstall.jar. The value must yield at least two kept
            // pieces.
            StringTokenizer subST = new StringTokenizer(uninstaller, "\"");
            Vector v = new Vector();
            while(subST.hasMoreTokens())
            {
                v.add(subST.nextToken());
                if(subST.hasMoreTokens())
                    subST.nextToken();
                else
                    break;
            }
            so.uninstallerFilename = (String)v.elementAt(1);
            so.uninstallerPath = (String)v.elementAt(0);
            so.uninstallable = true;
        }
        // Defaults when keys are absent: active is true and install status is 3. A non-numeric
        // status throws NumberFormatException, which loadPackages catches, dropping the package.
        so.active = Boolean.valueOf(pkginfo.getProperty("ISJE_IS_ACTIVE", Boolean.TRUE.toString())).booleanValue();
        so.installStatus = Integer.parseInt(pkginfo.getProperty("ISJE_INSTALL_STATUS", Integer.toString(3)));
        return so;
    }

    /**
     * Reads ISJE_REQUIRED_COUNT, then ISJE_REQUIRED.1 through ISJE_REQUIRED.n, numbered from 1; a
     * missing count means no requirements.
     */
    private VpdSoftwareObject[] readRequiredRecords(Properties pkginfo)
    {
        int count = Integer.parseInt(pkginfo.getProperty("ISJE_REQUIRED_COUNT", Integer.toString(0)));
        System.out.println("count is " + count);
        if(count == 0)
            return new VpdSoftwareObject[0];
        VpdSoftwareObject requiredRecords[] = new VpdSoftwareObject[count];
        for(int i = 0; i < count; i++)
        {
            String entry = pkginfo.getProperty("ISJE_REQUIRED." + (i + 1));
            requiredRecords[i] = parseRequiredEntry(entry);
        }

        return requiredRecords;
    }

    private VpdSoftwareObject parseRequiredEntry(String entry)
    {
        // Only the first '|' field of the entry is used, parsed as a uuid:version:instance key;
        // the other fields are ignored.
        StringTokenizer fields = new StringTokenizer(entry, "|", false);
        String thisKey = fields.nextToken();
        VpdSoftwareObject required = parseParentKey(thisKey);
        System.out.println("The require uuid is " + required.getUUID());
        return required;
    }

    private VpdSoftwareObject[] readParents(Properties pkginfo)
    {
        // A missing ISJE_PARENTS means no parents; parents are separated by whitespace.
        StringTokenizer tokenizer = new StringTokenizer(pkginfo.getProperty("ISJE_PARENTS", ""));
        Vector parentsVector = new Vector();
        while(tokenizer.hasMoreTokens())
        {
            VpdSoftwareObject parent = parseParentKey((String)tokenizer.nextElement());
            parentsVector.addElement(parent);
        }
        VpdSoftwareObject retArray[] = (VpdSoftwareObject[])parentsVector.toArray(new VpdSoftwareObject[0]);
        return retArray;
    }

    // Key format: uuid:version:instance
    private VpdSoftwareObject parseParentKey(String key)
    {
        System.out.println("The key is " + key);
        StringTokenizer tokenizer = new StringTokenizer(key, ":");
        VpdSoftwareObject parent = new VpdSoftwareObject();
        parent.uuid = nextTokenOrEmpty(tokenizer);
        parent.version = normalizeVersion(nextTokenOrEmpty(tokenizer));
        try
        {
            parent.instanceNumber = Integer.parseInt(nextTokenOrEmpty(tokenizer));
        }
        catch(NumberFormatException e)
        {
            parent.instanceNumber = 1;
        }
        System.out.println("The uuid is " + parent.getUUID());
        System.out.println("The version is " + parent.getVersion());
        System.out.println("The instance is " + parent.getInstanceNumber());
        return parent;
    }

    // Splits a dotted package version into four parts, swapping the third and fourth
    private String normalizeVersion(String version)
    {
        String finalVersion = "";
        String dot = ".";
        String separatedVersions[] = {
            "", "", "", ""
        };
        // Maps token order to slot: the first two parts keep their places, the third lands in slot
        // 3 and the fourth in slot 2.
        int arrayIndexes[] = {
            0, 1, 3, 2
        };
        StringTokenizer st = new StringTokenizer(version, ".", true);
        int arrayIndex = 0;
        for(boolean previousWasSeparator = false; st.hasMoreTokens() && arrayIndex < 4;)
        {
            String thisToken = st.nextToken();
            if(thisToken.equals(dot))
            {
                if(previousWasSeparator)
                    separatedVersions[arrayIndexes[arrayIndex++]] = "";
                previousWasSeparator = true;
            } else
            {
                separatedVersions[arrayIndexes[arrayIndex++]] = thisToken;
                previousWasSeparator = false;
            }
        }

        finalVersion = separatedVersions[0];
        for(int i = 1; i < 4; i++)
        {
            // Building stops at the first empty part; parts a version lacks stay empty.
            if(separatedVersions[i].equals(""))
                break;
            finalVersion = finalVersion + "." + separatedVersions[i];
        }

        return finalVersion;
    }

    private String nextTokenOrEmpty(StringTokenizer st)
    {
        String temp = "";
        try
        {
            temp = st.nextToken();
        }
        catch(Exception exception) { }
        return temp;
    }

    /**
     * Stores lines of the form key=value, split at the first '=' with both sides trimmed, so NAME
     * = My Tool gives key NAME and value My Tool. Lines starting with # or !, lines without '='
     * and lines starting with '=' are skipped. Values are stored as written, with no escape
     * handling, and the stream is read in the platform default charset.
     */
    private void readPkginfo(Properties pkginfo, InputStream is)
        throws IOException
    {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String thisLine = reader.readLine().trim();
        for(int index = -1; thisLine != null; thisLine = reader.readLine())
        {
            index = thisLine.indexOf("=");
            if(!thisLine.startsWith("#") && !thisLine.startsWith("!") && index > 0)
                pkginfo.put(thisLine.substring(0, index).trim(), thisLine.substring(index + 1).trim());
        }

        reader.close();
    }

    public boolean isVpdAvailable()
    {
        // Available when the inherited check found a vpd.properties location or the package
        // directory is readable.
        return super.isVpdAvailable() || (new File(vpdDirectory)).canRead();
    }

}
