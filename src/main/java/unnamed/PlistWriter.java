/*
 * Builds a macOS Info.plist as an XML tree and writes it out: a plist root holding one dict of key
 * and string pairs, plus an optional Java dict. Each setter appends a key element followed by its
 * value; every setter but addInfo returns without change on null input, and calling a setter twice
 * adds its key twice. Java settings go into a separate dict, which write adds under the key Java
 * after the keys already present, and only if a Java setter stored something. Nested arrays and
 * dicts are created with their first item, and later items go into the same element.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Vector;

public class PlistWriter {

    private XMLElement root = null;
    private XMLElement javaKey = null;
    private XMLElement javaDict = null;
    private XMLElement pendingDict = null;
    private XMLElement propertiesDict = null;
    private XMLElement classPathArray = null;
    private XMLElement pendingArray = null;
    private XMLElement vmOptionsArray = null;
    private XMLElement infoDict = null;
    private java.util.Vector keysVector = null;
    private Vector valuesVector = null;
    private OutputStream output = null;
    /**
     * Set by every Java setter that stores a value; write attaches the Java dict only when this is
     * true.
     */
    private boolean javaUsed = false;

    public PlistWriter() {
        root = new XMLElement("plist");
        root.setAttribute("version", "0.9");
        // Declares the property list DTD as the document type.
        root.setType(new XMLType("plist", "SYSTEM",
                "file://localhost/System/Library/DTDs/PropertyList.dtd"));
        infoDict = new XMLElement("dict");
        root.addChild(infoDict);
        // Creates the Java dict up front so the Java setters can add to it at any time before
        // write.
        ensureJavaDict();
    }

    public PlistWriter(OutputStream out) {
        this();
        output = out;
    }

    /**
     * Fills in the package type APPL, the unknown signature ????, the English development region
     * and dictionary version 8.0.
     */
    public void writeDefaults() {
        useApplicationType();
        useUnknownSignature();
        setDevelopmentRegion("English");
        useInfoDictionaryVersion();
    }

    public void addInfo(String key, String value) {
        XMLElement e = new XMLElement("key", key);
        // The string is added as a sibling of the returned key element, which pairs each value
        // with its key as the plist format needs.
        e = infoDict.addChild(e);
        e.addSibling(new XMLElement("string", value));
    }

    private void ensureJavaDict() {
        // Guarded so that a second call keeps the existing key and dict and what they hold.
        if (javaKey == null) {
            javaDict = new XMLElement("dict");
            javaKey = new XMLElement("key", "Java");
        }
    }

    public void setMainClass(String mainClass) {
        if (mainClass == null) {
            return;
        }

        // The Java dictionary is only written out once something was added to it
        javaUsed = true;

        javaDict.addChild(new XMLElement("key", "MainClass"));
        javaDict.addChild(new XMLElement("string", mainClass));
    }

    public void setJvmVersion(String jvmVersion) {
        if (jvmVersion == null) {
            return;
        }

        javaUsed = true;

        javaDict.addChild(new XMLElement("key", "JVMVersion"));
        javaDict.addChild(new XMLElement("string", jvmVersion));
    }

    public void addClassPath(String classPathElement) {
        if (classPathElement == null) {
            return;
        }

        javaUsed = true;

        // On the first element, the ClassPath key and then the array go into the Java dict, so the
        // key comes before its array; the array stays referenced for later elements.
        if (classPathArray == null) {
            javaDict.addNewChild("key", "ClassPath");
            classPathArray = new XMLElement("array");
            classPathArray.addNewChild("string", classPathElement);
            javaDict.addChild(classPathArray);
        } else {
            classPathArray.addNewChild("string", classPathElement);
        }
    }

    public void addProperty(String key, String value) {
        // Both key and value are needed, or the property is dropped.
        if (key == null || value == null) {
            return;
        }

        javaUsed = true;

        // Same lazy pattern as the class path: the Properties key is placed when the first pair
        // arrives.
        if (propertiesDict == null) {
            javaDict.addNewChild("key", "Properties");
            propertiesDict = new XMLElement("dict");
            propertiesDict.addNewChild("key", key);
            propertiesDict.addNewChild("string", value);
            javaDict.addChild(propertiesDict);
        } else {
            propertiesDict.addNewChild("key", key);
            propertiesDict.addNewChild("string", value);
        }
    }

    public void addVmOption(String vmOption) {
        if (vmOption == null) {
            return;
        }

        javaUsed = true;

        // The VMOptions key and array are placed with the first option; e.g. options a then b give
        // one array with two strings.
        if (vmOptionsArray == null) {
            javaDict.addNewChild("key", "VMOptions");
            vmOptionsArray = new XMLElement("array");
            vmOptionsArray.addNewChild("string", vmOption);
            javaDict.addChild(vmOptionsArray);
        } else {
            vmOptionsArray.addNewChild("string", vmOption);
        }
    }

    public void setIconFile(String iconFile) {
        if (iconFile == null) {
            return;
        }

        // The info dict setters share one shape: append the key, then its string as the key's
        // sibling.
        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleIconFile"));
        i.addSibling(new XMLElement("string", iconFile));
    }

    public void setPackageType(String packageName) {
        if (packageName == null) {
            return;
        }
        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundlePackageType"));
        i.addSibling(new XMLElement("string", packageName));
    }

    public void useApplicationType() {
        setPackageType("APPL");
    }

    public void setBundleName(String bundleName) {
        if (bundleName == null) {
            return;
        }
        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleName"));
        i.addSibling(new XMLElement("string", bundleName));
    }

    public void setSignature(String signature) {
        if (signature == null) {
            return;
        }
        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleSignature"));
        i.addSibling(new XMLElement("string", signature));
    }

    public void useUnknownSignature() {
        setSignature("????");
    }

    public void setExecutable(String executable) {
        if (executable == null) {
            return;
        }

        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleExecutable"));
        i.addSibling(new XMLElement("string", executable));
    }

    public void setDevelopmentRegion(String region) {
        if (region == null) {
            return;
        }

        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleDevelopmentRegion"));
        i.addSibling(new XMLElement("string", region));
    }

    public void setBundleVersion(String version) {
        if (version == null) {
            return;
        }

        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleVersion"));
        i.addSibling(new XMLElement("string", version));
    }

    public void setInfoDictionaryVersion(String version) {
        if (version == null) {
            return;
        }

        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleInfoDictionaryVersion"));
        i.addSibling(new XMLElement("string", version));
    }

    public void useInfoDictionaryVersion() {
        setInfoDictionaryVersion("8.0");
    }

    public void setGetInfoString(String getInfoStr) {
        if (getInfoStr == null) {
            return;
        }

        XMLElement i = infoDict.addChild(new XMLElement("key", "CFBundleGetInfoString"));
        i.addSibling(new XMLElement("string", getInfoStr));
    }

    public void setMainNib(String mainNibFile) {
        if (mainNibFile == null) {
            return;
        }

        XMLElement i = infoDict.addChild(new XMLElement("key", "NSMainNibFile"));
        i.addSibling(new XMLElement("string", mainNibFile));
    }

    public void setPrincipalClass(String principalClass) {
        if (principalClass == null) {
            return;
        }

        XMLElement i = infoDict.addChild(new XMLElement("key", "NSPrincipalClass"));
        i.addSibling(new XMLElement("string", principalClass));
    }

    public void write() {
        if (root == null) {
            return;
        }

        // Example: after setMainClass("Main") the info dict ends with the Java key and a dict
        // holding MainClass; if no Java setter was called, neither appears.
        if (infoDict != null && javaUsed && javaKey != null) {
            infoDict.addChild(javaKey);
            infoDict.addChild(javaDict);
        }

        // Serializes the whole tree, from the plist root, to the stream given at construction.
        XmlOutput.write(root, output);
    }
}
