/*
 * Fills the inherited software object list from the HP-UX product registry through native
 * libraries. The constructor detects the CPU architecture to choose a library folder, then
 * loadRegistry extracts a removal script and three libraries from the resources of class install,
 * loads each library, and hands the script and libraries to NativeLibraryCleanup before reading
 * every software object through the registry service. Each registry object becomes a
 * VpdSoftwareObject, with its required and parent keys put in the dependencies and parents maps.
 * The static helpers handle extraction, path building and stream copying, and each extracted path
 * stays in tempFiles until deleteTempFile succeeds.
 */
package unnamed;

import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.wizard.platform.legacyhpux.service.registry.LegacyHpuxRegistryServiceImpl;
import com.installshield.wizard.platform.legacyhpux.service.registry.LegacyHpuxSoftObj;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class HpuxVpdRegistry extends VpdRegistry {
    /**
     * Folder name inside each library path; empty when the architecture matches none of the known
     * patterns, which leaves an empty segment in the paths.
     */
    private String archSuffix;
    /**
     * Absolute paths of every file extracted by extractFile; deleteTempFile removes an entry only
     * after the file is really deleted.
     */
    public static Vector tempFiles = new Vector();
    /**
     * Resolved on the first loadRegistry call and reused by later instances as the anchor for
     * resource lookups.
     */
    public static Class installClass = null;

    public HpuxVpdRegistry() {
        try {
            detectArch();
            loadRegistry();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void detectArch() {
        String arch = System.getProperty("os.arch").toLowerCase(Locale.ENGLISH);
        try {
            if (new RegexMatcher("pa.?risc.*").matches(arch)) {
                archSuffix = "parisc";
            } else if (new RegexMatcher("ia.?64.*").matches(arch)) {
                // Any ia64 match starts as ia64n and becomes ia64w only when the second pattern
                // also matches.
                archSuffix = "ia64n";
                if (new RegexMatcher("ia.?64w").matches(arch)) {
                    archSuffix = "ia64w";
                }
            } else {
                archSuffix = "";
            }
        } catch (RegexException e) {
            e.printStackTrace();
        }
    }

    private void loadRegistry() throws MalformedURLException {
        if (installClass == null) {
            installClass = classForName("install");
        }
        URL legacyLibUrl = installClass.getResource("ismpHpUxNativeLib/legacyhpuxppk/" + archSuffix + "/libhpuxlegppk.1");
        URL ppkLibUrl = installClass.getResource("ismpHpUxNativeLib/hpuxppk/" + archSuffix + "/libhpuxppk.1");
        URL judyLibUrl = installClass.getResource("ismpHpUxNativeLib/hpuxppk/" + archSuffix + "/libJudy.1");
        URL scriptUrl = installClass.getResource("ismpHpUxNativeLib/rmlf.sh");
        // The libraries are extracted next to the archive that holds them
        String judyPath = new URL(judyLibUrl.getFile()).getFile();
        String archive = judyPath.substring(0, judyPath.indexOf("!"));
        String parent = new File(archive).getParent();
        try {
            NativeLibraryCleanup cleanup = NativeLibraryCleanup.getInstance();
            // The removal script is handed to the cleanup before any library is loaded, so it is
            // already in place for the libraries added after it. It goes to a new private folder,
            // where no other user can plant or swap it.
            String script = extractFile(scriptUrl, Files.createTempDirectory("rmlf").toString());
            cleanup.setRemoveScript(script);
            // Each library is made executable and loaded before it is handed to the cleanup; they
            // load in the fixed order legacy, ppk, Judy, and an IOException stops the sequence at
            // that point.
            String legacyLib = extractFile(legacyLibUrl, parent);
            makeExecutableAndLoad(legacyLib);
            cleanup.addLibrary(legacyLib);
            String ppkLib = extractFile(ppkLibUrl, parent);
            makeExecutableAndLoad(ppkLib);
            cleanup.addLibrary(ppkLib);
            String judyLib = extractFile(judyLibUrl, parent);
            makeExecutableAndLoad(judyLib);
            cleanup.addLibrary(judyLib);
        } catch (IOException e) {
            // Without the native libraries the registry cannot be read, so the list stays empty.
            e.printStackTrace();
            return;
        }
        LegacyHpuxRegistryServiceImpl legacyHpuxRegistryServiceImpl = new LegacyHpuxRegistryServiceImpl();
        try {
            // Initialization sits outside the inner try, so finalizeRegistry runs only when
            // initializeRegistry succeeded.
            legacyHpuxRegistryServiceImpl.initializeRegistry();
            try {
                String[] allSoftwareObjectUIDs = legacyHpuxRegistryServiceImpl.getAllSoftwareObjectUIDs();
                for (int i = 0; i < allSoftwareObjectUIDs.length; i++) {
                    String uid = allSoftwareObjectUIDs[i];
                    legacyHpuxRegistryServiceImpl.getHpuxSoftObjs(uid);
                    LegacyHpuxSoftObj[] softObjs = legacyHpuxRegistryServiceImpl.externalGetHpuxSoftObjs(uid);
                    for (int j = 0; j < softObjs.length; j++) {
                        super.softwareObjects.add(toSoftObjRecord(softObjs[j]));
                    }
                }
            } finally {
                // An initialized registry is finalized even when a call above throws.
                legacyHpuxRegistryServiceImpl.finalizeRegistry();
            }
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }

    private VpdSoftwareObject toSoftObjRecord(LegacyHpuxSoftObj legacyHpuxSoftObj) {
        VpdSoftwareObject record = new VpdSoftwareObject();
        SoftwareObjectKey key = legacyHpuxSoftObj.getKey();
        record.name = legacyHpuxSoftObj.getName();
        record.uuid = legacyHpuxSoftObj.getKey().getUID();
        record.version = versionString(key.getVersion());
        record.displayName = legacyHpuxSoftObj.getDescription();
        record.description = legacyHpuxSoftObj.getDescription();
        record.vendorName = legacyHpuxSoftObj.getVendor();
        record.vendorWebsite = legacyHpuxSoftObj.getVendorWebsite();
        record.instanceNumber = key.getInstance();
        record.installLocation = legacyHpuxSoftObj.getInstallLocation();
        record.active = legacyHpuxSoftObj.isActive();
        record.installStatus = legacyHpuxSoftObj.getInstallStatus();
        record.publiclyShareable = legacyHpuxSoftObj.isPubliclyShareable();
        // The dependency and parent arrays are stored under the new record before the uninstaller
        // is parsed, so they are present even when the method returns early.
        dependencies.put(record, buildRequiredRecords(legacyHpuxSoftObj));
        parents.put(record, buildParentRecords(legacyHpuxSoftObj));
        String uninstaller = legacyHpuxSoftObj.getUninstaller();
        // Without an uninstaller command, the uninstaller fields and the uninstallable flag keep
        // the values the VpdSoftwareObject constructor gave them.
        if (uninstaller == null || uninstaller.trim().equals("")) {
            return record;
        }
        // Keep every other token between the quotes: path first, then file name
        StringTokenizer stringTokenizer = new StringTokenizer(uninstaller, "\"");
        Vector vector = new Vector();
        while (stringTokenizer.hasMoreTokens()) {
            vector.add(stringTokenizer.nextToken());
            if (!stringTokenizer.hasMoreTokens()) {
                break;
            }
            stringTokenizer.nextToken();
        }
        // Example: "/opt/app/" "remove" splits on quotes into /opt/app/, a space and remove; the
        // loop keeps /opt/app/ and remove, so element 0 is the path and element 1 the file name.
        // At least two kept tokens are needed here.
        record.uninstallerFilename = (String) vector.elementAt(1);
        record.uninstallerPath = (String) vector.elementAt(0);
        record.uninstallable = true;
        return record;
    }

    private VpdSoftwareObject[] buildRequiredRecords(LegacyHpuxSoftObj legacyHpuxSoftObj) {
        SoftwareObjectKey[] required = legacyHpuxSoftObj.getRequired();
        if (required.length == 0) {
            return new VpdSoftwareObject[0];
        }
        VpdSoftwareObject[] records = new VpdSoftwareObject[required.length];
        for (int i = 0; i < required.length; i++) {
            records[i] = toKeyRecord(required[i]);
        }
        return records;
    }

    /**
     * Key-only record: only uuid, version and instance number are set, which is enough to identify
     * a required or parent object.
     */
    private VpdSoftwareObject toKeyRecord(SoftwareObjectKey softwareObjectKey) {
        VpdSoftwareObject record = new VpdSoftwareObject();
        record.uuid = softwareObjectKey.getUID();
        record.version = versionString(softwareObjectKey.getVersion());
        record.instanceNumber = softwareObjectKey.getInstance();
        return record;
    }

    /**
     * Joins major with each following part until the first empty one. Example: major 5, minor 2,
     * maintenance empty, update 7 gives 5.2; the update is dropped because the loop stops at the
     * gap.
     */
    private String versionString(SoftwareVersion softwareVersion) {
        String[] parts = new String[4];
        parts[0] = softwareVersion.getMajor();
        parts[1] = softwareVersion.getMinor();
        parts[2] = softwareVersion.getMaintenance();
        parts[3] = softwareVersion.getUpdate();
        String version = softwareVersion.getMajor();
        for (int i = 1; i < 4; i++) {
            if (parts[i].equals("")) {
                break;
            }
            version = version + "." + parts[i];
        }
        return version;
    }

    private VpdSoftwareObject[] buildParentRecords(LegacyHpuxSoftObj legacyHpuxSoftObj) {
        SoftwareObjectKey[] parents = legacyHpuxSoftObj.getParents();
        VpdSoftwareObject[] records = new VpdSoftwareObject[parents.length];
        for (int i = 0; i < parents.length; i++) {
            records[i] = toKeyRecord(parents[i]);
        }
        return records;
    }

    public boolean isVpdAvailable() {
        // Also available to the root user on HP-UX even when the inherited check says no.
        return super.isVpdAvailable() || (PlatformInfo.isHpux && System.getProperty("user.name").equals("root"));
    }

    public static void makeExecutableAndLoad(String path) throws IOException {
        // Grants read and execute to all and removes write for all before loading; an interrupted
        // wait is printed and the load still goes ahead.
        String command = "/usr/bin/chmod ugo+r-w+x " + path;
        try {
            Runtime.getRuntime().exec(command).waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Runtime.getRuntime().load(path);
    }

    public static Vector getTempFiles() {
        return tempFiles;
    }

    public static String extractFile(URL url, String dir) throws IOException {
        // Example: a URL whose file part ends in setup.jar!/ismpHpUxNativeLib/rmlf.sh yields the
        // name rmlf.sh; without a '!', indexOf gives -1 and the whole path is used.
        String path = new URL(url.getFile()).getFile();
        String name = new File(path.substring(path.indexOf("!") + 1, path.length())).getName();
        File file = new File(resolvePath(dir, name));
        // Recorded before writing, so the path is listed even if the copy fails and the later
        // delete does not succeed.
        getTempFiles().addElement(file.getAbsolutePath());
        InputStream in = url.openStream();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            copyStream(in, out);
            in.close();
            in = null;
            out.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            closeQuietly(in);
            closeQuietly(out);
            deleteTempFile(file.getAbsolutePath());
            throw e;
        }
    }

    /**
     * A null dir counts as empty and a null name returns the dir alone. An absolute name wins over
     * dir. Example: dir /tmp/ and name a give /tmp/a, as does dir /tmp, which gets a separator
     * added.
     */
    public static String resolvePath(String dir, String name) {
        if (dir == null) {
            dir = "";
        }
        String trimmedDir = dir.trim();
        if (name == null) {
            return toPlatformPath(trimmedDir);
        }
        String trimmedName = name.trim();
        String namePath = toPlatformPath(trimmedName);
        if (isAbsolutePath(namePath)) {
            return namePath;
        }
        String dirPath = toPlatformPath(trimmedDir);
        if (dirPath.endsWith(File.separator)) {
            return dirPath + namePath;
        }
        return dirPath + File.separator + namePath;
    }

    public static String toPlatformPath(String path) {
        return replaceSeparators(path, File.separatorChar);
    }

    public static String replaceSeparators(String path, char separator) {
        if (path == null) {
            throw new NullPointerException("fileName cannot be null");
        }
        return path.replace('/', separator).replace('\\', separator);
    }

    public static boolean isAbsolutePath(String path) {
        String platformPath = toPlatformPath(path);
        File file = new File(platformPath);
        return platformPath.startsWith(File.separator) || file.isAbsolute();
    }

    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyStreamBuffered(16384, inputStream, outputStream);
    }

    /**
     * Reads until read returns -1, writing each chunk as it arrives. The long count is cast to int
     * on return, so only totals up to Integer.MAX_VALUE come back unchanged.
     */
    public static int copyStreamBuffered(int bufferSize, InputStream inputStream, OutputStream outputStream) throws IOException {
        long total = 0;
        byte[] buffer = new byte[bufferSize];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
                total += read;
            } else {
                return (int) total;
            }
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
        }
    }

    public static void closeQuietly(OutputStream outputStream) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.close();
        } catch (IOException e) {
        }
    }

    public static boolean deleteTempFile(String path) {
        boolean deleted = new File(path).delete();
        if (deleted) {
            getTempFiles().removeElement(path);
        }
        return deleted;
    }

    public static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Converted to an unchecked Error, so callers such as loadRegistry need not catch a
            // checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
