/*
 * Serializes an XMLElement tree to the given stream. write emits the prolog lines, then
 * writeElement walks the tree depth-first, adding one tab to the indent string for each level.
 * escape is applied to attribute values and text data, while the CDATA block is written as
 * getCDATABlock returns it. Write errors are never thrown: PrintWriter records them, and write
 * logs one error at the end.
 */
package unnamed;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

/**
 * Writes an XMLElement tree as an XML document: the header with the root's version, the DOCTYPE
 * if the root's type has one, then the elements, children indented by one tab per level.
 */
public class XmlOutput
{
    public static void write(XMLElement root, OutputStream out)
    {
        PrintWriter pw;
        try
        {
            pw = new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            pw = new PrintWriter(out);
        }
        pw.print("<?xml version=\"" + root.getVersion() + "\" encoding=\"UTF-8\"?>\n");
        XMLType type = root.getType();
        // A type with no root name, DEFAULT among them, gets no DOCTYPE line.
        if (type != null && type.rootName != null)
        {
            pw.print("<!DOCTYPE " + type.rootName + " " + type.kind + " \"" + type.uri + "\">\n");
        }
        writeElement(pw, root, "");
        pw.flush();
        // PrintWriter swallows IOExceptions, so checkError is the only way a failed write shows up
        // here.
        if (pw.checkError())
        {
            InstallerLog.error("XmlOutput: could not write the XML document");
        }
    }

    private static void writeElement(PrintWriter pw, XMLElement element, String indent)
    {
        pw.print(indent + "<" + element.name);
        String[] names = element.getAttributeMap().getNames();
        String[] values = element.getAttributeMap().getValues();
        for (int i = 0; i < names.length; i++)
        {
            pw.print(" " + names[i] + "=\"" + escape(values[i]) + "\"");
        }
        // An element with no children, data or CDATA is self-closed, e.g. <a x="1"/>.
        if (element.isLeaf() && element.data == null && element.cdata == null)
        {
            pw.print("/>\n");
            return;
        }
        pw.print(">");
        if (element.data != null)
        {
            pw.print(escape(element.data));
        }
        if (element.cdata != null)
        {
            pw.print(element.getCDATABlock());
        }
        if (!element.isLeaf())
        {
            // The children start on their own lines. The closing tag is then indented like the
            // opening tag, e.g. a root's children get "\t" and its close gets "".
            pw.print("\n");
            Enumeration e = element.enumerateChildren();
            while (e.hasMoreElements())
            {
                writeElement(pw, (XMLElement) e.nextElement(), indent + "\t");
            }
            pw.print(indent);
        }
        pw.print("</" + element.name + ">\n");
    }

    private static String escape(String text)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // Apostrophes are left as they are, since attribute values are always written in
            // double quotes. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
            if (c == '&')
                sb.append("&amp;");
            else if (c == '<')
                sb.append("&lt;");
            else if (c == '>')
                sb.append("&gt;");
            else if (c == '"')
                sb.append("&quot;");
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
