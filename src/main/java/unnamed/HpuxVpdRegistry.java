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

/**
 * Reads the HP-UX software registry through native libraries and adds each software object to the
 * inherited list, with its dependencies and parents.
 */
public class HpuxVpdRegistry extends VpdRegistry {
    private String archSuffix;
    /**
     * Absolute paths of extracted files, shared by every instance; deleteTempFile removes an entry
     * only after the file is really gone.
     */
    public static Vector tempFiles = new Vector();
    public static Class installClass = null;

    /**
     * Registry loading needs archSuffix, so detectArch has to run first; a bad resource URL is
     * printed and leaves the list empty.
     */
    public HpuxVpdRegistry() {
        try {
            detectArch();
            loadRegistry();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void detectArch() {
        String location = System.getProperty("os.arch");
        String location2 = location.toLowerCase(Locale.ENGLISH);
        try {
            // The name is lower-cased first, so these patterns only need lower-case letters.
            if (new RegexMatcher("pa.?risc.*").matches(location2)) {
                archSuffix = "parisc";
            } else if (new RegexMatcher("ia.?64.*").matches(location2)) {
                // Any ia64 name defaults to the "n" variant; only a name containing "ia64w" (or a
                // one-character separator) picks the "w" variant.
                archSuffix = "ia64n";
                if (new RegexMatcher("ia.?64w").matches(location2)) {
                    archSuffix = "ia64w";
                }
            } else {
                // An unknown architecture leaves an empty suffix, so the paths below come out with
                // a double slash.
                archSuffix = "";
            }
        } catch (RegexException e) {
            e.printStackTrace();
        }
    }

    private void loadRegistry() throws MalformedURLException {
        Class cls;
        Class cls2;
        Class cls3;
        Class cls4;
        // The class is looked up once and cached in the static field, so later lookups reuse it.
        if (installClass == null) {
            cls = classForName("install");
            installClass = cls;
        } else {
            cls = installClass;
        }
        URL resource = cls.getResource(new StringBuffer().append("ismpHpUxNativeLib/legacyhpuxppk/").append(archSuffix).append("/libhpuxlegppk.1").toString());
        if (installClass == null) {
            cls2 = classForName("install");
            installClass = cls2;
        } else {
            cls2 = installClass;
        }
        URL resource2 = cls2.getResource(new StringBuffer().append("ismpHpUxNativeLib/hpuxppk/").append(archSuffix).append("/libhpuxppk.1").toString());
        if (installClass == null) {
            cls3 = classForName("install");
            installClass = cls3;
        } else {
            cls3 = installClass;
        }
        URL resource3 = cls3.getResource(new StringBuffer().append("ismpHpUxNativeLib/hpuxppk/").append(archSuffix).append("/libJudy.1").toString());
        if (installClass == null) {
            cls4 = classForName("install");
            installClass = cls4;
        } else {
            cls4 = installClass;
        }
        // The removal script sits outside the per-architecture folders.
        URL resource4 = cls4.getResource("ismpHpUxNativeLib/rmlf.sh");
        // The libraries are extracted next to the archive that holds them
        String file = new URL(resource3.getFile()).getFile();
        // A jar URL looks like "file:/a/b.jar!/entry"; the text before "!" is the archive path,
        // and a URL with no "!" makes indexOf return -1 and substring throw.
        String substring = file.substring(0, file.indexOf("!"));
        String parent = new File(substring).getParent();
        try {
            NativeLibraryCleanup cleanup = NativeLibraryCleanup.getInstance();
            // The removal script is handed to the cleanup before any library is loaded, so it is
            // already in place for the libraries added after it. It goes to a new private folder,
            // where no other user can plant or swap it.
            String file2 = extractFile(resource4, Files.createTempDirectory("rmlf").toString());
            cleanup.setRemoveScript(file2);
            // The legacy library goes first, then libhpuxppk, then libJudy; each one is loaded
            // right after it is extracted, so this order is the load order.
            String file3 = extractFile(resource, parent);
            makeExecutableAndLoad(file3);
            cleanup.addLibrary(file3);
            String file4 = extractFile(resource2, parent);
            makeExecutableAndLoad(file4);
            cleanup.addLibrary(file4);
            String file5 = extractFile(resource3, parent);
            makeExecutableAndLoad(file5);
            cleanup.addLibrary(file5);
        } catch (IOException e) {
            // Without the native libraries the registry cannot be read, so the list stays empty.
            e.printStackTrace();
            return;
        }
        LegacyHpuxRegistryServiceImpl legacyHpuxRegistryServiceImpl = new LegacyHpuxRegistryServiceImpl();
        try {
            legacyHpuxRegistryServiceImpl.initializeRegistry();
            try {
                String[] allSoftwareObjectUIDs = legacyHpuxRegistryServiceImpl.getAllSoftwareObjectUIDs();
                for (int i = 0; i < allSoftwareObjectUIDs.length; i++) {
                    String str = allSoftwareObjectUIDs[i];
                    // The result is discarded; the call is kept only for whatever it does inside the
                    // service before the external fetch.
                    legacyHpuxRegistryServiceImpl.getHpuxSoftObjs(str);
                    LegacyHpuxSoftObj[] externalGetHpuxSoftObjs = legacyHpuxRegistryServiceImpl.externalGetHpuxSoftObjs(str);
                    for (int i2 = 0; i2 < externalGetHpuxSoftObjs.length; i2++) {
                        super.softwareObjects.add(toSoftObjRecord(externalGetHpuxSoftObjs[i2]));
                    }
                }
            } finally {
                // An initialized registry is finalized even when a call above throws.
                legacyHpuxRegistryServiceImpl.finalizeRegistry();
            }
        } catch (ServiceException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Converts one native object into a record and also fills the dependency and parent maps keyed
     * by that record.
     */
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
        dependencies.put(record, buildRequiredRecords(legacyHpuxSoftObj));
        parents.put(record, buildParentRecords(legacyHpuxSoftObj));
        String uninstaller = legacyHpuxSoftObj.getUninstaller();
        // A null or blank uninstaller means the record stays not uninstallable.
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
        // Fewer than two kept tokens makes elementAt throw.
        record.uninstallerFilename = (String) vector.elementAt(1);
        record.uninstallerPath = (String) vector.elementAt(0);
        record.uninstallable = true;
        return record;
    }

    private VpdSoftwareObject[] buildRequiredRecords(LegacyHpuxSoftObj legacyHpuxSoftObj) {
        SoftwareObjectKey[] required = legacyHpuxSoftObj.getRequired();
        // Empty required lists get a fresh zero-length array; parents get the same result through
        // the plain loop.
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
     * Key-only record: just uid, version and instance are set, and the other fields keep their
     * defaults.
     */
    private VpdSoftwareObject toKeyRecord(SoftwareObjectKey softwareObjectKey) {
        VpdSoftwareObject record = new VpdSoftwareObject();
        record.uuid = softwareObjectKey.getUID();
        record.version = versionString(softwareObjectKey.getVersion());
        record.instanceNumber = softwareObjectKey.getInstance();
        return record;
    }

    /**
     * Joins the parts with dots and stops at the first empty one, so 5,1,"",3 gives "5.1" and
     * 5,"",2,3 gives "5".
     */
    private String versionString(SoftwareVersion softwareVersion) {
        String[] strArr = new String[4];
        strArr[0] = softwareVersion.getMajor();
        strArr[1] = softwareVersion.getMinor();
        strArr[2] = softwareVersion.getMaintenance();
        strArr[3] = softwareVersion.getUpdate();
        String str = softwareVersion.getMajor();
        for (int i = 1; i < 4; i++) {
            if (strArr[i].equals("")) {
                break;
            }
            str = new StringBuffer().append(str).append(".").append(strArr[i]).toString();
        }
        return str;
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
        // On HP-UX it is also available whenever the process runs as root, whatever the parent
        // class says.
        return super.isVpdAvailable() || (PlatformInfo.isHpux && System.getProperty("user.name").equals("root"));
    }

    /**
     * Marks the file readable and executable, waits for chmod to finish, then loads it; an
     * interrupted wait is printed and the load still happens.
     */
    public static void makeExecutableAndLoad(String str) throws IOException {
        String stringBuffer = new StringBuffer().append("/usr/bin/chmod ugo+r-w+x ").append(str).toString();
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(stringBuffer).waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Runtime.getRuntime().load(str);
    }

    public static Vector getTempFiles() {
        return tempFiles;
    }

    public static String extractFile(URL url, String str) throws IOException {
        // Unwraps the jar URL twice; the file name is the last part after "!".
        String substring = new URL(url.getFile()).getFile();
        String file = new File(substring.substring(substring.indexOf("!") + 1, substring.length())).getName();
        String resolvePath = resolvePath(str, file);
        File file2 = new File(resolvePath);
        // The path is recorded before writing, so a half-written file can still be found for
        // cleanup.
        getTempFiles().addElement(file2.getAbsolutePath());
        InputStream openStream = url.openStream();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            copyStream(openStream, fileOutputStream);
            openStream.close();
            // Nulled after a successful close, so the catch below does not close it again.
            openStream = null;
            fileOutputStream.close();
            return file2.getAbsolutePath();
        } catch (IOException e) {
            closeQuietly(openStream);
            closeQuietly(fileOutputStream);
            // On a copy failure the partial file is removed and the error is thrown again.
            deleteTempFile(file2.getAbsolutePath());
            throw e;
        }
    }

    /**
     * Null directory counts as empty, and an absolute name wins over the directory; "/tmp" plus
     * "a" gives "/tmp/a", and "/tmp/" plus "a" also gives "/tmp/a".
     */
    public static String resolvePath(String str, String str2) {
        if (str == null) {
            str = "";
        }
        String trim = str.trim();
        if (str2 == null) {
            return toPlatformPath(trim);
        }
        String trim2 = str2.trim();
        String platformPath = toPlatformPath(trim2);
        if (isAbsolutePath(platformPath)) {
            return platformPath;
        }
        String platformPath2 = toPlatformPath(trim);
        if (platformPath2.endsWith(File.separator)) {
            return new StringBuffer().append(platformPath2).append(platformPath).toString();
        }
        return new StringBuffer().append(platformPath2).append(File.separator).append(platformPath).toString();
    }

    public static String toPlatformPath(String str) {
        return replaceSeparators(str, File.separatorChar);
    }

    public static String replaceSeparators(String str, char c) {
        if (str == null) {
            throw new NullPointerException("fileName cannot be null");
        }
        // Both slash styles become the platform separator.
        return str.replace('/', c).replace('\\', c);
    }

    public static boolean isAbsolutePath(String str) {
        String platformPath = toPlatformPath(str);
        File file = new File(platformPath);
        return platformPath.startsWith(File.separator) || file.isAbsolute();
    }

    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyStreamBuffered(16384, inputStream, outputStream);
    }

    /**
     * The count is a long narrowed to int, so more than 2 GB copied wraps around.
     */
    public static int copyStreamBuffered(int i, InputStream inputStream, OutputStream outputStream) throws IOException {
        long j = 0;
        int i2 = 0;
        byte[] bArr = new byte[i];
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                outputStream.write(bArr, 0, read);
                j += read;
            } else {
                return (int) j;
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

    public static boolean deleteTempFile(String str) {
        boolean delete = new File(str).delete();
        if (delete) {
            getTempFiles().removeElement(str);
        }
        return delete;
    }

    /**
     * A missing class turns into an Error, which ordinary Exception handlers do not catch.
     */
    public static Class classForName(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
