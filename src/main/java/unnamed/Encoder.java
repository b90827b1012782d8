/*
 * Declares the conversion of byte, short and int values into bytes.
 */
package unnamed;

public interface Encoder {
   byte encode(byte value);
   byte[] encode(short value);
   byte[] encode(int value); 
}
