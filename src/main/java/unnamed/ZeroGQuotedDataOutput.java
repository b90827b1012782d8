/*
 * Implements DataOutput by turning each value into decimal or escaped text. Numbers go through the
 * writeRaw* methods, and chars and strings go through writeEscaped. getText returns the buffer
 * without its last comma; for example, writeInt(5) then writeBoolean(true) gives "5","true".
 */
package unnamed;

import com.zerog.common.java.lang.StringUtil;

import java.io.DataOutput;
import java.io.IOException;

// Writes every value as a quoted, comma-terminated entry into a text buffer.
public class ZeroGQuotedDataOutput implements DataOutput, ZeroGEscapeChars {
    public StringBuffer buffer = new StringBuffer(32);

    private void appendQuoted(String value) {
        // The capacity covers the value plus two quotes and the comma.
        StringBuffer entry = new StringBuffer(value.length() + 3);
        entry.append('"');
        entry.append(value);
        entry.append('"');
        entry.append(',');
        this.buffer.append(entry.toString());
    }

    // buffer contents without the trailing comma
    public String getText() {
        String text = this.buffer.toString();
        int length = text.length();
        // Every entry is at least three characters, so a length above 2 means something was
        // written. An empty buffer gives "".
        return length > 2 ? text.substring(0, length - 1) : "";
    }

    public void write(int value) throws IOException {
        // Only the low 8 bits are kept and written as a signed decimal, so write(200) appends
        // "-56".
        this.writeRawByte((byte)value);
    }

    public void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    public void write(byte[] bytes, int offset, int length) throws IOException {
        // length becomes the last index to write. For example, offset 2 and length 3 write indices
        // 2 to 4, and length 0 writes nothing.
        length += offset - 1;
        // Throws when offset plus length runs past the array, before any byte is appended.
        if (length + 1 > bytes.length) {
            throw new IOException("off + len > b.length");
        } else {
            while(offset <= length) {
                this.writeRawByte(bytes[offset++]);
            }

        }
    }

    public void writeBoolean(boolean value) throws IOException {
        this.appendQuoted((new Boolean(value)).toString());
    }

    public void writeByte(int value) throws IOException {
        this.writeRawByte((byte)value);
    }

    public void writeShort(int value) throws IOException {
        this.writeRawShort((short)value);
    }

    public void writeChar(int value) throws IOException {
        char[] chars = new char[]{(char)value};
        this.writeEscaped(new String(chars));
    }

    public void writeInt(int value) throws IOException {
        this.writeRawInt(value);
    }

    public void writeLong(long value) throws IOException {
        this.writeRawLong(value);
    }

    public void writeFloat(float value) throws IOException {
        this.writeRawFloat(value);
    }

    public void writeDouble(double value) throws IOException {
        this.writeRawDouble(value);
    }

    public void writeBytes(String value) throws IOException {
        // Uses the platform default charset, and each byte becomes its own quoted entry.
        this.write(value.getBytes());
    }

    public void writeChars(String value) throws IOException {
        for(int i = 0; i < value.length(); ++i) {
            // Each char becomes a separate quoted entry rather than part of one string.
            this.writeChar(value.charAt(i));
        }

    }

    public void writeUTF(String value) throws IOException {
        this.writeEscaped(value);
    }

    public void writeRawByte(byte value) {
        this.appendQuoted(Integer.toString(value, 10));
    }

    public void writeRawShort(short value) {
        this.appendQuoted(Integer.toString(value, 10));
    }

    public void writeRawInt(int value) {
        this.appendQuoted(Integer.toString(value, 10));
    }

    public void writeRawLong(long value) {
        this.appendQuoted(Long.toString(value, 10));
    }

    public void writeRawFloat(float value) {
        this.appendQuoted(Float.toString(value));
    }

    public void writeRawDouble(double value) {
        this.appendQuoted(Double.toString(value));
    }

    public void writeEscaped(String value) throws IOException {
        // The text first goes through StringUtil.convertToEscapedUnicode and then escape, and is
        // appended as one entry.
        this.appendQuoted(this.escape(StringUtil.convertToEscapedUnicode(value)));
    }

    public String escape(String value) {
        StringBuffer result = new StringBuffer(value.length());

        for(int i = 0; i < value.length(); ++i) {
            char current = value.charAt(i);
            boolean replaced = false;

            // specialChars and escapedForms are parallel arrays. The first matching index picks
            // the replacement, and unmatched characters are copied through.
            for(int j = 0; j < ZeroGEscapeChars.specialChars.length; ++j) {
                if (current == ZeroGEscapeChars.specialChars[j]) {
                    result.append(ZeroGEscapeChars.escapedForms[j]);
                    replaced = true;
                    break;
                }
            }

            if (!replaced) {
                result.append(current);
            }
        }

        return result.toString();
    }
}
