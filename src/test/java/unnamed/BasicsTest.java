/*
 * Small checks of separate utility classes: byte order in ByteEncoder, bit fields in BitUtils,
 * splitting, joining and getter mapping in ObjectArray, the text that InfoStrings writes, and how
 * ZeroGImageComponent takes its size from its image.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class BasicsTest
{
    @Test
    public void encodesLittleEndian()
    {
        ByteEncoder encoder = new ByteEncoder();
        // The low byte comes first: 0x1234 gives 34 12, and 0x89345678 gives 78 56 34 89.
        assertArrayEquals(new byte[] { 0x34, 0x12 }, encoder.encode((short) 0x1234));
        assertArrayEquals(new byte[] { 0x78, 0x56, 0x34, (byte) 0x89 }, encoder.encode(0x89345678));
    }

    @Test
    public void readsAndWritesBitFields()
    {
        byte[] bytes = new byte[2];
        // Bit 0 is the most significant bit of byte 0. Value 5 (binary 101) at bits 2 to 4 sets
        // masks 0x20 and 0x08, which gives 0x28.
        BitUtils.writeBits(bytes, 2, 3, 5);
        assertEquals(0x28, bytes[0]);
        assertEquals(5, BitUtils.readBits(bytes, 2, 3));
        // a field from bit 6 to bit 10 crosses into the second byte
        BitUtils.writeBits(bytes, 6, 5, 0x1B);
        // 0x1B is binary 11011. Its first two bits fill bits 6 and 7 (0x02 and 0x01), so 0x28
        // becomes 0x2B. The last three bits, 011, go to the top of byte 1 as 0x60.
        assertEquals(0x2B, bytes[0]);
        assertEquals(0x60, bytes[1]);
        assertEquals(0x1B, BitUtils.readBits(bytes, 6, 5));
        // Writing the second field leaves the first one intact.
        assertEquals(5, BitUtils.readBits(bytes, 2, 3));
    }

    @Test
    public void splitsAndJoinsObjectArrays()
    {
        // The empty piece between the two commas is kept, and the trailing empty piece after the
        // last comma is not counted, which gives "a", "" and "b".
        ObjectArray pieces = ObjectArray.split("a,,b,", ",", 2);
        assertEquals(3, pieces.size());
        assertEquals("a||b", pieces.join("|"));
        // An empty string gives no pieces, and a string without the separator gives itself as one
        // piece.
        assertEquals(0, ObjectArray.split("", ",").size());
        assertEquals("x", ObjectArray.split("x", "::").join("-"));
    }

    @Test
    public void mapsPropertiesByGetterName()
    {
        ObjectArray names = new ObjectArray(new Object[] { "ab", "cde" });
        // "length" reaches String.length() and "Class" reaches getClass(). A name that matches
        // neither fails with an IllegalArgumentException naming the get form.
        assertEquals("2,3", names.mapProperty("length").join(","));
        ObjectArray classes = new ObjectArray(new Object[] { "ab" });
        assertEquals("class java.lang.String", classes.mapProperty("Class").join(","));
        try
        {
            new ObjectArray(new Object[] { "ab" }).mapProperty("Missing");
            fail();
        }
        catch (IllegalArgumentException e)
        {
            assertEquals("Expression not found: getMissing", e.getMessage());
        }
    }

    @Test
    public void writesInfoStrings() throws Exception
    {
        InfoStrings strings = new InfoStrings();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            // With no name set, write refuses with an IllegalArgumentException before any byte
            // reaches the stream.
            strings.write(out);
            fail();
        }
        catch (IllegalArgumentException e)
        {
            assertEquals(0, out.size());
        }
        strings.name = "Tool";
        strings.copyright = "\u00a9 2026";
        strings.write(out);
        // Output is UTF-8: a header comment, a blank line, then one key = "value" line for each
        // field that is set.
        assertEquals("/* Localized versions of Info.plist keys */\n\nCFBundleName = \"Tool\"\n"
                + "NSHumanReadableCopyright = \"\u00a9 2026\"\n", out.toString("UTF-8"));
    }

    @Test
    public void imageComponentTakesItsImageSize()
    {
        ZeroGImageComponent component = new ZeroGImageComponent();
        // With no image the preferred width is 0.
        assertEquals(0, component.getPreferredSize().width);
        component.setImage(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB));
        component.setSize(new java.awt.Dimension(5, 5));
        // setSize(5, 5) does not take effect: the width stays at the image's 30, and minimum and
        // maximum sizes equal the preferred size.
        assertEquals(30, component.getWidth());
        assertEquals(20, component.getMinimumSize().height);
        assertTrue(component.getMaximumSize().equals(component.getPreferredSize()));
        // Painting onto a 1x1 image's graphics must not throw.
        component.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics());
    }
}
