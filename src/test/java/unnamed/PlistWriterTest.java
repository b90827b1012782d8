/*
 * Drives PlistWriter into an in-memory stream, parses the output as XML and compares a flattened
 * view of its elements with the expected Info.plist layout. parse resolves every external entity
 * to empty text, so the DOCTYPE's system identifier is kept but never fetched. flat turns the
 * element tree into one string, so a single assertEquals covers both order and nesting.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class PlistWriterTest
{
    private static Document parse(ByteArrayOutputStream out) throws Exception
    {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // The resolver hands back an empty source for any external reference. Parsing then needs
        // no file or network access for the DTD, while getDoctype still reports its name and
        // system id.
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return builder.parse(new ByteArrayInputStream(out.toByteArray()));
    }

    /** The child elements of e, as "name" or, for a leaf, "name=text"; nested lists in []. */
    private static String flat(Node e)
    {
        StringBuffer sb = new StringBuffer();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (!(n instanceof Element))
                continue;
            // Recursing first tells leaves from containers. An element with no element children
            // gives an empty string and is written as name=text, so <string>Main</string> becomes
            // string=Main;. An array of two strings becomes array[string=a.jar;string=b.jar;];.
            String inner = flat(n);
            sb.append(((Element) n).getTagName());
            sb.append(inner.length() == 0 ? "=" + n.getTextContent() : "[" + inner + "]");
            sb.append(';');
        }
        return sb.toString();
    }

    @Test
    public void writesAnInfoPlistWithOneJavaDictionary() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PlistWriter writer = new PlistWriter(out);
        writer.writeDefaults();
        writer.setBundleName("My App");
        writer.setIconFile("app.icns");
        writer.setMainClass("Main");
        writer.addClassPath("a.jar");
        writer.addClassPath("b.jar");
        // The value holds <, & and double quotes, and after parsing its text content must equal
        // the raw string.
        writer.addProperty("p", "a<b & \"c\"");
        writer.addVmOption("-Xmx64m");
        writer.write();

        Document doc = parse(out);
        assertEquals("plist", doc.getDoctype().getName());
        assertEquals("file://localhost/System/Library/DTDs/PropertyList.dtd", doc.getDoctype().getSystemId());
        assertEquals("0.9", doc.getDocumentElement().getAttribute("version"));
        // Expected order: the four keys from writeDefaults, then name and icon, then a Java dict
        // holding MainClass, the ClassPath array, the Properties dict and the VMOptions array.
        assertEquals("dict[key=CFBundlePackageType;string=APPL;key=CFBundleSignature;string=????;"
            + "key=CFBundleDevelopmentRegion;string=English;key=CFBundleInfoDictionaryVersion;string=8.0;"
            + "key=CFBundleName;string=My App;key=CFBundleIconFile;string=app.icns;key=Java;"
            + "dict[key=MainClass;string=Main;key=ClassPath;array[string=a.jar;string=b.jar;];"
            + "key=Properties;dict[key=p;string=a<b & \"c\";];key=VMOptions;array[string=-Xmx64m;];];];",
            flat(doc.getDocumentElement()));
    }

    @Test
    public void leavesOutTheJavaKeyWithoutJavaSettings() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PlistWriter writer = new PlistWriter(out);
        writer.setBundleName("Plain");
        // A null class path entry does not count as a Java setting. With only a bundle name and no
        // writeDefaults call, the dict holds that one key.
        writer.addClassPath(null);
        writer.write();
        assertEquals("dict[key=CFBundleName;string=Plain;];", flat(parse(out).getDocumentElement()));
    }
}
