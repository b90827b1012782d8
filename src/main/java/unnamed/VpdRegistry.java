/*
 * Keeps the installed-software records from one vpd.properties file in softwareObjects, plus two
 * tables keyed by record object: dependencies and parents. The constructor finds the file per
 * platform and calls load, which clears all three collections and parses each entry with
 * parseLine. Its readers consume one shared '|' tokenizer in a fixed order, so the call order in
 * parseLine is the line layout. Queries scan softwareObjects by uuid, narrowed by install
 * location, a version constraint or an exact version and instance. getInstance caches one
 * registry, choosing a subclass for root on Solaris and HP-UX.
 */
package unnamed;

import com.zerog.ia.api.pub.InstallShieldUniversal10AndOlderRegistry;
import com.zerog.ia.api.pub.InstallShieldUniversalSoftwareObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class VpdRegistry implements InstallShieldUniversal10AndOlderRegistry {

    /**
     * Records in file order; subclasses append their own after load, and every query walks this
     * list.
     */
    public Vector softwareObjects;
    public static final String userHome;
    public static final String fileSeparator;
    public static final String defaultWindowsPaths[];
    public static final String unixVpdPaths[];
    public static final String homeVpdPaths[];
    public static VpdRegistry instance;
    /**
     * Path of the vpd.properties file in use; null or empty when none was found, which
     * isVpdAvailable reports as unavailable.
     */
    private String vpdLocation;
    /**
     * Maps a record object to the array of records it requires, each holding only uuid, version
     * and instance. VpdSoftwareObject defines no equals or hashCode, so a lookup succeeds only
     * with the very object that was stored, as held in softwareObjects.
     */
    public Hashtable dependencies;
    /**
     * Maps a record object to its parent keys (uuid, version, instance); getSoftwareObjectParents
     * resolves them to real records.
     */
    public Hashtable parents;

    static {
        userHome = System.getProperty("user.home");
        fileSeparator = System.getProperty("file.separator");
        defaultWindowsPaths = (new String[] {
            "c:\\WINDOWS", "C:\\WINNT"
        });
        unixVpdPaths = (new String[] {
            "/usr/lib/objrepos"
        });
        // Non-AIX Unix systems, and AIX when /usr/lib/objrepos has no usable file, look for
        // vpd.properties in the user's home directory.
        homeVpdPaths = (new String[] {
            userHome
        });
        instance = null;
    }

    public VpdRegistry()
    {
        softwareObjects = new Vector();
        vpdLocation = "";
        dependencies = new Hashtable();
        parents = new Hashtable();
        // An empty or null location leaves the registry empty; load is only attempted when a file
        // was found.
        vpdLocation = resolveVpdPath();
        if(vpdLocation != null && !vpdLocation.equals(""))
            load();
    }

    public static VpdRegistry getInstance()
    {
        // Created on the first call and reused afterwards; the root check compares the user.name
        // system property.
        if(instance == null)
            if(PlatformInfo.isSolaris && System.getProperty("user.name").equals("root"))
                instance = new PkginfoVpdRegistry();
            else
            if(PlatformInfo.isHpux && System.getProperty("user.name").equals("root"))
                instance = new HpuxVpdRegistry();
            else
                instance = new VpdRegistry();
        return instance;
    }

    /**
     * Replacing the location reloads at once, and load clears the current entries before reading.
     */
    public void setVpdLocation(String vpdLocation)
    {
        this.vpdLocation = vpdLocation;
        load();
    }

    public String getVpdLocation()
    {
        return vpdLocation;
    }

    /**
     * Returns every record with exactly this uuid, newest version first and, for equal versions,
     * highest instance first; a null or empty uuid gives an empty array.
     */
    public InstallShieldUniversalSoftwareObject[] getSoftwareObjects(String uuid)
    {
        if(uuid == null || uuid != null && uuid.equals(""))
            return new InstallShieldUniversalSoftwareObject[0];
        Vector output = new Vector();
        for(Enumeration e = softwareObjects.elements(); e.hasMoreElements();)
        {
            VpdSoftwareObject vpdr = (VpdSoftwareObject)e.nextElement();
            if(vpdr.getUUID().equals(uuid))
                output.add(vpdr);
        }

        Collections.sort(output, VpdSoftwareObject.versionComparator);
        InstallShieldUniversalSoftwareObject retArray[] = toSoftwareObjectArray(output);
        return retArray;
    }

    public InstallShieldUniversalSoftwareObject[] getSoftwareObjects(String uuid, String desiredVersion, int desiredRelationship)
    {
        if(uuid == null || uuid != null && uuid.equals(""))
            return new InstallShieldUniversalSoftwareObject[0];
        Vector output = new Vector();
        for(Enumeration e = softwareObjects.elements(); e.hasMoreElements();)
        {
            InstallShieldUniversalSoftwareObject vpdr = (InstallShieldUniversalSoftwareObject)e.nextElement();
            // A null or empty desiredVersion accepts every version of the uuid; otherwise the
            // record must meet desiredRelationship against it.
            if(vpdr.getUUID().equals(uuid) && (desiredVersion == null || desiredVersion != null && desiredVersion.equals("") || matchesVersionConstraint(vpdr, desiredVersion, desiredRelationship)))
            {
                output.add(vpdr);
                matchesVersionConstraint(vpdr, desiredVersion, desiredRelationship);
            }
        }

        Collections.sort(output, VpdSoftwareObject.versionComparator);
        InstallShieldUniversalSoftwareObject retArray[] = toSoftwareObjectArray(output);
        return retArray;
    }

    public InstallShieldUniversalSoftwareObject getSoftwareObject(String uuid, String installLocation, String desiredVersion, int desiredRelationship)
    {
        if(uuid == null || uuid != null && uuid.equals(""))
            return null;
        // Finds the first record for the uuid at installLocation, then returns it only if its
        // version meets the constraint; no match at that location also gives null.
        InstallShieldUniversalSoftwareObject vpdr = getSoftwareObject(uuid, installLocation);
        if(matchesVersionConstraint(vpdr, desiredVersion, desiredRelationship))
            return vpdr;
        else
            return null;
    }

    public InstallShieldUniversalSoftwareObject findSoftwareObject(String uuid, String version, int instanceNumber)
    {
        if(uuid == null || uuid != null && uuid.equals(""))
            return null;
        InstallShieldUniversalSoftwareObject vpdr;
        for(Enumeration e = softwareObjects.elements(); e.hasMoreElements();)
        {
            vpdr = (InstallShieldUniversalSoftwareObject)e.nextElement();
            // All three must match exactly, and the first such record in list order wins; a null
            // version never matches.
            if(vpdr.getUUID().equals(uuid) && vpdr.getInstanceNumber() == instanceNumber && version != null && version.equals(vpdr.getVersion()))
            {
                return vpdr;
            }
        }

        return null;
    }

    // Relationship codes: 0 older, 1 older or equal, 2 equal, 3 newer or equal, 4 newer than the desired version
    private boolean matchesVersionConstraint(InstallShieldUniversalSoftwareObject vpdr, String desiredVersion, int desiredRelationship)
    {
        if(vpdr == null)
            return false;
        ProductVersion tempVersion = new ProductVersion(vpdr.getVersion());
        // The code is tested against the sign of comparing the record's version with
        // desiredVersion: code 3 accepts zero or a positive result, code 0 only a negative one. A
        // code outside 0 to 4 gives false.
        int currRelationship = tempVersion.compareTo(desiredVersion);
        if(0 == desiredRelationship && currRelationship < 0 || 1 == desiredRelationship && currRelationship <= 0 || 2 == desiredRelationship && currRelationship == 0 || 3 == desiredRelationship && currRelationship >= 0 || 4 == desiredRelationship && currRelationship > 0)
            return true;
        else
            return false;
    }

    private InstallShieldUniversalSoftwareObject[] toSoftwareObjectArray(Vector v)
    {
        Enumeration e = v.elements();
        int x = 0;
        // The array is created as VpdSoftwareObject[], so every element of v must be a
        // VpdSoftwareObject or the store throws ArrayStoreException; the order of v is kept.
        InstallShieldUniversalSoftwareObject retArray[] = new VpdSoftwareObject[v.size()];
        for(; e.hasMoreElements(); x++)
            retArray[x] = (InstallShieldUniversalSoftwareObject)e.nextElement();

        return retArray;
    }

    public InstallShieldUniversalSoftwareObject getSoftwareObject(String uuid, String installLocation)
    {
        if(uuid == null || uuid != null && uuid.equals(""))
            return null;
        boolean isDrivePath = false;
        // A location whose second character is ':' compares without case, so C:\App matches a
        // stored c:\app; other paths must match exactly. The first match in list order is
        // returned.
        if(isDriveLetterPath(installLocation))
            isDrivePath = true;
        InstallShieldUniversalSoftwareObject vpdr;
        for(Enumeration e = softwareObjects.elements(); e.hasMoreElements();)
        {
            vpdr = (InstallShieldUniversalSoftwareObject)e.nextElement();
            if(vpdr.getUUID().equals(uuid) && (vpdr.getInstallLocation().equals(installLocation) || isDrivePath && vpdr.getInstallLocation().equalsIgnoreCase(installLocation)))
                return vpdr;
        }

        return null;
    }

    private String resolveVpdPath()
    {
        // Windows tries c:\WINDOWS then C:\WINNT, AIX tries /usr/lib/objrepos before the home
        // directory, and other Unix systems use only the home directory. Any other platform gets
        // an empty string, and null means no candidate qualified.
        if(PlatformInfo.isWindows)
            return findExistingPath(defaultWindowsPaths, "vpd.properties");
        if(PlatformInfo.isUnix)
        {
            if(PlatformInfo.isAix)
            {
                String unix_vpd_path = findExistingPath(unixVpdPaths, "vpd.properties");
                if(unix_vpd_path != null)
                    return unix_vpd_path;
            }
            return findExistingPath(homeVpdPaths, "vpd.properties");
        } else
        {
            return "";
        }
    }

    private String findExistingPath(String dirList[], String preferredName)
    {
        try
        {
            StringBuffer existingPath;
            if(dirList != null)
            {
                for(int i = 0; i < dirList.length; i++)
                {
                    existingPath = new StringBuffer(dirList[i] + fileSeparator + preferredName);
                    File temp = new File(existingPath.toString());
                    // A candidate counts only when the file exists and is writable; a read-only
                    // vpd.properties is passed over and the next directory is tried.
                    if(temp.exists() && temp.canWrite())
                        return existingPath.toString();
                }

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isDriveLetterPath(String path)
    {
        // Needs more than two characters, so C:\x counts but a bare C: does not.
        if(path != null && path.length() > 2 && path.charAt(1) == ':')
            return true;
        return false;
    }

    /**
     * Reverse lookup: returns each record whose requirement list holds an entry equal to so in
     * uuid, version and instance. The break adds each dependee at most once, and result order
     * follows the Hashtable's key enumeration.
     */
    public InstallShieldUniversalSoftwareObject[] getDependedSoftwareObjects(InstallShieldUniversalSoftwareObject so)
    {
        Vector returnedObjects = new Vector();
        Enumeration keys = dependencies.keys();
        while(keys.hasMoreElements())
        {
            InstallShieldUniversalSoftwareObject dependee = (InstallShieldUniversalSoftwareObject)keys.nextElement();
            VpdSoftwareObject requirements[] = (VpdSoftwareObject[])dependencies.get(dependee);
            for(int i = 0; i < requirements.length; i++)
            {
                if(!requirements[i].getUUID().equals(so.getUUID()) || !requirements[i].getVersion().equals(so.getVersion()) || (requirements[i].getInstanceNumber() != so.getInstanceNumber()))
                    continue;
                returnedObjects.add(dependee);
                break;
            }

        }
        return toSoftwareObjectArray(returnedObjects);
    }

    public InstallShieldUniversalSoftwareObject[] getSoftwareObjectParents(InstallShieldUniversalSoftwareObject so)
    {
        Vector returnedValue = new Vector();
        if(so != null)
        {
            // Parent keys are fetched by the record object itself, then each is resolved through
            // findSoftwareObject; keys with no matching record are left out. A null so gives an
            // empty array.
            VpdSoftwareObject parents[] = (VpdSoftwareObject[])this.parents.get(so);
            for(int i = 0; i < parents.length; i++)
            {
                InstallShieldUniversalSoftwareObject currentParent = findSoftwareObject(parents[i].getUUID(), parents[i].getVersion(), parents[i].getInstanceNumber());
                if(currentParent != null)
                    returnedValue.add(currentParent);
            }

        }
        return toSoftwareObjectArray(returnedValue);
    }

    private void load()
    {
        // Entries, dependencies and parents are cleared up front, so a reload holds the new file
        // alone.
        softwareObjects.clear();
        dependencies.clear();
        parents.clear();
        FileInputStream dataStream = null;
        BufferedReader reader = null;
        try
        {
            // Any error while reading, including a malformed entry, ends the load quietly; entries
            // added before it stay, and the finally block still closes both streams.
            boolean atEnd = false;
            String fileName = vpdLocation;
            File vpdFile = new File(fileName);
            // An unreadable file leaves the registry empty; a readable one is decoded as UTF-8.
            if(vpdFile.canRead())
            {
                dataStream = new FileInputStream(vpdFile);
                reader = new BufferedReader(new InputStreamReader(dataStream, "UTF8"));
                while(!atEnd)
                {
                    String line = reader.readLine();
                    if(line != null)
                    {
                        // Blank and whitespace-only lines are skipped, and a line whose first
                        // character is # or ! is treated as a comment.
                        if(line.trim().length() <= 0)
                            continue;
                        char firstValue = line.charAt(0);
                        if(firstValue != '#' && firstValue != '!')
                        {
                            VpdSoftwareObject so = parseLine(line);
                            softwareObjects.add(so);
                        }
                    } else
                    {
                        atEnd = true;
                    }
                }
            }
        }
        catch(Throwable throwable) { }
        finally
        {
            try
            {
                if(dataStream != null)
                    dataStream.close();
            }
            catch(IOException ioe) { }
            try
            {
                if(reader != null)
                    reader.close();
            }
            catch(IOException ioe) { }
        }
    }

    // Parses one vpd.properties entry: "key=value", both parts made of '|'-separated fields
    public VpdSoftwareObject parseLine(String line)
    {
        int index = line.indexOf('=');
        String key = line.substring(0, index);
        String value = line.substring(index + 1);
        VpdSoftwareObject so = new VpdSoftwareObject();
        StringTokenizer st;
        // Key fields are the uuid, five version fields joined by readDottedName, then the instance
        // number. StringTokenizer skips empty fields, so a blank field must hold spaces: abc|1|0|
        // | | |2 gives uuid abc, version 1.0 and instance 2.
        st = new StringTokenizer(key, "|", false);
        so.uuid = readToken(st);
        so.version = readDottedName(st);
        so.instanceNumber = readInt(st);
        st = new StringTokenizer(value, "|", false);
        // Value fields in order: name, display name, description, vendor name, vendor website, one
        // ignored field and install location, then the counted lists below.
        so.name = readToken(st);
        so.displayName = readToken(st);
        so.description = readToken(st);
        so.vendorName = readToken(st);
        so.vendorWebsite = readToken(st);
        readToken(st);
        so.installLocation = readToken(st);
        // Counted string list: a count followed by that many fields, read only to move past them.
        readStringList(st);
        // Required records: a count, then for each a uuid, five version fields, an instance, and a
        // trailer that readRecordWithTrailer discards.
        dependencies.put(so, readRecordList(st));
        // Parent keys: a count, then for each a uuid, five version fields and an instance.
        parents.put(so, readRecordArray(st));
        // A count followed by that many five-field dotted names, consumed and discarded.
        readStringArray(st);
        so.publiclyShareable = readBoolean(st);
        String uninstallerEntry = readToken(st);
        if(uninstallerEntry != null && !uninstallerEntry.trim().equals(""))
        {
            // Entry holds the quoted uninstaller path followed by the quoted file name
            StringTokenizer subST = new StringTokenizer(uninstallerEntry, "\"");
            Vector v = new Vector();
            // The entry is split on double quotes and every other piece is kept, so it must yield
            // at least two kept pieces: path first, file name second.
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
        so.active = readBoolean(st);
        so.installStatus = readInt(st);
        // A final record header (uuid, five version fields, instance) is consumed and discarded.
        readRecordHeader(st);
        return so;
    }

    private boolean readBoolean(StringTokenizer st)
    {
        // True only for the text true in any letter case; a blank field gives false.
        return Boolean.valueOf(readToken(st)).booleanValue();
    }

    private String[] readStringArray(StringTokenizer st)
    {
        // A count n followed by n five-field names, consuming 1 + 5n tokens.
        int length = readInt(st);
        String[] output = new String[length];
        for(int i = 0; i < length; i++)
            output[i] = readDottedName(st);

        return output;
    }

    private VpdSoftwareObject[] readRecordArray(StringTokenizer st)
    {
        int length = readInt(st);
        VpdSoftwareObject[] output = new VpdSoftwareObject[length];
        for(int i = 0; i < length; i++)
            output[i] = readRecordHeader(st);

        return output;
    }

    private int readInt(StringTokenizer st)
    {
        // A blank field comes back as an empty string, which parseInt rejects with
        // NumberFormatException.
        String tmp = readToken(st);
        return Integer.parseInt(tmp);
    }

    private VpdSoftwareObject[] readRecordList(StringTokenizer st)
    {
        int length = Integer.parseInt(readToken(st));
        VpdSoftwareObject[] output = new VpdSoftwareObject[length];
        for(int i = 0; i < length; i++)
            output[i] = readRecordWithTrailer(st);

        return output;
    }

    public VpdSoftwareObject readRecordWithTrailer(StringTokenizer st)
    {
        // After the seven-token header come a counted string list, an int and one more token, all
        // discarded.
        VpdSoftwareObject so = readRecordHeader(st);
        readStringList(st);
        readInt(st);
        readToken(st);
        return so;
    }

    public VpdSoftwareObject readRecordHeader(StringTokenizer st)
    {
        VpdSoftwareObject so = new VpdSoftwareObject();
        so.uuid = readToken(st);
        so.version = readDottedName(st);
        so.instanceNumber = readInt(st);
        return so;
    }

    // Joins the next five fields with dots, skipping blank ones
    public String readDottedName(StringTokenizer st)
    {
        String result = "";
        for(int i = 0; i < 5; i++)
        {
            String token = readToken(st);
            if(token == null || token.trim().equals(""))
                continue;
            // The dot depends on the slot, not on whether text was already added: fields 1, blank,
            // 3, blank, blank give 1.3, while blank, 2, blank, blank, blank give .2.
            if(i != 0)
                result = result + ".";
            result = result + token;
        }

        return result;
    }

    private String[] readStringList(StringTokenizer st)
    {
        String tmp = readToken(st);
        int length = Integer.parseInt(tmp);
        String output[] = new String[length];
        for(int i = 0; i < length; i++)
            output[i] = readToken(st);

        return output;
    }

    private String readToken(StringTokenizer st)
    {
        // Throws NoSuchElementException when the line runs out of fields; a whitespace-only field
        // becomes an empty string, while other fields are returned untrimmed.
        String s = st.nextToken();
        if(s.trim().length() == 0)
            s = "";
        return s;
    }

    public boolean isVpdAvailable()
    {
        // True once a location is set, without checking that the file still exists.
        return vpdLocation != null && !vpdLocation.equals("");
    }

}
