/*
 * Tests that ZeroGQuotedDataOutput's getText holds each written value as its own double-quoted,
 * comma-separated entry. A single write(200) appears as the signed byte -56. A range write past
 * the array's end throws IOException and adds no entries.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import org.junit.Test;

public class ZeroGQuotedDataOutputTest {
    @Test
    public void writesQuotedCommaSeparatedEntries() throws IOException {
        ZeroGQuotedDataOutput out = new ZeroGQuotedDataOutput();
        assertEquals("", out.getText());
        out.writeInt(1);
        out.writeBoolean(true);
        out.write(200);
        out.writeUTF("a\"\u00e9\\\n\t");
        // unicode escape first, then its backslash and the other specials are escaped
        assertEquals("\"1\",\"true\",\"-56\",\"a\\\"\\\\u00e9\\\\\\n\\t\"", out.getText());
        ZeroGQuotedDataOutput chars = new ZeroGQuotedDataOutput();
        chars.writeChars("\u00e9a");
        // writeChars yields one entry per character, and the non-ASCII character is escaped as in
        // writeUTF.
        assertEquals("\"\\\\u00e9\",\"a\"", chars.getText());
    }

    @Test
    public void writeRangeMustFitTheArray() throws IOException {
        ZeroGQuotedDataOutput out = new ZeroGQuotedDataOutput();
        out.write(new byte[] {1, 2, 3, 4}, 2, 2);
        assertEquals("\"3\",\"4\"", out.getText());
        try {
            out.write(new byte[4], 2, 3);
            fail("range past the array");
        } catch (IOException expected) {
        }
        assertEquals("\"3\",\"4\"", out.getText());
    }
}
