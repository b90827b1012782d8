package unnamed;

import java.io.OutputStream;
import java.util.Vector;

/**
 * Builds a plist XML tree: the info dict is filled as setters are called, and the Java dict is
 * held back until write.
 */
public class PlistWriter {

    private XmlElement root = null;
    private XmlElement javaKey = null;
    private XmlElement javaDict = null;
    private XmlElement pendingDict = null;
    private XmlElement propertiesDict = null;
    private XmlElement classPathArray = null;
    private XmlElement pendingArray = null;
    private XmlElement vmOptionsArray = null;
    private XmlElement infoDict = null;
    private java.util.Vector keysVector = null;
    private Vector valuesVector = null;
    private OutputStream output = null;
    private boolean javaUsed = false;

    public PlistWriter() {
        root = new XmlElement("plist");
        root.setAttribute("version", "0.9");
        root.setHeader(XmlHeader.DEFAULT);
        root.setDoctype("plist", "SYSTEM",
                "file://localhost/System/Library/DTDs/PropertyList.dtd");
        infoDict = new XmlElement("dict");
        root.addChild(infoDict);
        // The Java dict is created here so the Java setters can add to it before it is attached.
        ensureJavaDict();
    }

    public PlistWriter(OutputStream out) {
        this();
        output = out;
    }

    public void writeDefaults() {
        useApplicationType();
        useUnknownSignature();
        setDevelopmentRegion("English");
        useInfoDictionaryVersion();
    }

    public void addInfo(String key, String value) {
        XmlElement e = new XmlElement("key", key);
        // addChild returns the added key so the value can go in right after it as its sibling.
        e = infoDict.addChild(e);
        e.addSibling(new XmlElement("string", value));
    }

    private void ensureJavaDict() {
        if (javaKey == null) {
            javaDict = new XmlElement("dict");
            javaKey = new XmlElement("key", "Java");
        }
    }

    /**
     * Each call adds another MainClass key; nothing stops duplicates.
     */
    public void setMainClass(String mainClass) {
        if (mainClass == null) {
            return;
        }

        // The Java dictionary is only written out once something was added to it
        javaUsed = true;

        javaDict.addChild(new XmlElement("key", "MainClass"));
        javaDict.addChild(new XmlElement("string", mainClass));
    }

    public void setJvmVersion(String jvmVersion) {
        if (jvmVersion == null) {
            return;
        }

        javaUsed = true;

        javaDict.addChild(new XmlElement("key", "JVMVersion"));
        javaDict.addChild(new XmlElement("string", jvmVersion));
    }

    public void addClassPath(String classPathElement) {
        if (classPathElement == null) {
            return;
        }

        javaUsed = true;

        // The ClassPath key and its array are added on first use only; later elements go into the
        // same array.
        if (classPathArray == null) {
            javaDict.addTextChild("key", "ClassPath");
            classPathArray = new XmlElement("array");
            classPathArray.addTextChild("string", classPathElement);
            javaDict.addChild(classPathArray);
        } else {
            classPathArray.addTextChild("string", classPathElement);
        }
    }

    public void addProperty(String key, String value) {
        if (key == null || value == null) {
            return;
        }

        javaUsed = true;

        // Keys and values are added in pairs, so the dict keeps alternating key and string.
        if (propertiesDict == null) {
            javaDict.addTextChild("key", "Properties");
            propertiesDict = new XmlElement("dict");
            propertiesDict.addTextChild("key", key);
            propertiesDict.addTextChild("string", value);
            javaDict.addChild(propertiesDict);
        } else {
            propertiesDict.addTextChild("key", key);
            propertiesDict.addTextChild("string", value);
        }
    }

    public void addVmOption(String vmOption) {
        if (vmOption == null) {
            return;
        }

        javaUsed = true;

        // The VMOptions key and its array are added only once, on the first option.
        if (vmOptionsArray == null) {
            javaDict.addTextChild("key", "VMOptions");
            vmOptionsArray = new XmlElement("array");
            vmOptionsArray.addTextChild("string", vmOption);
            javaDict.addChild(vmOptionsArray);
        } else {
            vmOptionsArray.addTextChild("string", vmOption);
        }
    }

    public void setIconFile(String iconFile) {
        if (iconFile == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleIconFile"));
        i.addSibling(new XmlElement("string", iconFile));
    }

    /**
     * These info setters do not check for an existing key, so calling one twice writes the key
     * twice.
     */
    public void setPackageType(String packageName) {
        if (packageName == null) {
            return;
        }
        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundlePackageType"));
        i.addSibling(new XmlElement("string", packageName));
    }

    public void useApplicationType() {
        setPackageType("APPL");
    }

    public void setBundleName(String bundleName) {
        if (bundleName == null) {
            return;
        }
        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleName"));
        i.addSibling(new XmlElement("string", bundleName));
    }

    public void setSignature(String signature) {
        if (signature == null) {
            return;
        }
        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleSignature"));
        i.addSibling(new XmlElement("string", signature));
    }

    public void useUnknownSignature() {
        setSignature("????");
    }

    public void setExecutable(String executable) {
        if (executable == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleExecutable"));
        i.addSibling(new XmlElement("string", executable));
    }

    public void setDevelopmentRegion(String region) {
        if (region == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleDevelopmentRegion"));
        i.addSibling(new XmlElement("string", region));
    }

    public void setBundleVersion(String version) {
        if (version == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleVersion"));
        i.addSibling(new XmlElement("string", version));
    }

    public void setInfoDictionaryVersion(String version) {
        if (version == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleInfoDictionaryVersion"));
        i.addSibling(new XmlElement("string", version));
    }

    public void useInfoDictionaryVersion() {
        setInfoDictionaryVersion("8.0");
    }

    public void setGetInfoString(String getInfoStr) {
        if (getInfoStr == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "CFBundleGetInfoString"));
        i.addSibling(new XmlElement("string", getInfoStr));
    }

    public void setMainNib(String mainNibFile) {
        if (mainNibFile == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "NSMainNibFile"));
        i.addSibling(new XmlElement("string", mainNibFile));
    }

    public void setPrincipalClass(String principalClass) {
        if (principalClass == null) {
            return;
        }

        XmlElement i = infoDict.addChild(new XmlElement("key", "NSPrincipalClass"));
        i.addSibling(new XmlElement("string", principalClass));
    }

    /**
     * The Java key and dict are attached here, so any Java settings made after write are not
     * included.
     */
    public void write() {
        if (root == null) {
            return;
        }

        // Each call appends the Java key and dict again, so calling write twice duplicates them.
        if (infoDict != null && javaUsed && javaKey != null) {
            infoDict.addChild(javaKey);
            infoDict.addChild(javaDict);
        }

        XmlOutput.write(root, output);
    }
}
