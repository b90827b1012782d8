/*
 * Turns byte, short and int values into their bytes in little-endian order, lowest byte first.
 */
package unnamed;

public class ByteEncoder implements Encoder {

    public byte encode(byte value) {
        return value;
    }

    public byte[] encode(short value) {
        byte[] array = new byte[2];
        // Example: 0x1234 gives {0x34, 0x12}.
        array[0] = (byte) ((value) & 0xFF);
        array[1] = (byte) ((value >> 8) & 0xFF);
        return array;
    }
    
    public byte[] encode(int value) {
        byte[] array = new byte[4];
        // Example: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
        array[0] = (byte) ((value) & 0xFF);
        array[1] = (byte) ((value >> 8) & 0xFF);
        array[2] = (byte) ((value >> 16) & 0xFF);
        array[3] = (byte) ((value >> 24) & 0xFF);
        return array;
    }
}
