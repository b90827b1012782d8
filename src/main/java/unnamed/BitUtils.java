package unnamed;

/**
 * This class consists of static methods for plucking and plopping bits
 */

public class BitUtils
{
	
	/**
	 * Read the specified number of bits (not greater than 8 for now)
	 */
	public static int readBits(byte[] array, int bitOffset, int numBits){
		if (numBits > 8){
			// We are probably going across bytes.
			// Not handled yet.
			System.err.println("getBits: This method doesn't work for more than 8 bits yet");
			Thread.dumpStack();
			return 0;
		}
		// A read that crosses into the next byte needs bytePos + 1 to be in bounds.
		int bytePos = bitOffset / 8;
		int firstBitFromMSB = bitOffset % 8;
		int result;
		if (numBits > 8 - firstBitFromMSB){
			result = ((array[bytePos] & ~(0xffffffff << (8-firstBitFromMSB)))
				 << (numBits - (8 - firstBitFromMSB)))
				| ((array[bytePos + 1] & 0xff) >>> (16 - (numBits + firstBitFromMSB)));
		}else{
			// The mask drops the sign extension from the byte; for offset 2 and 3 bits, it shifts
			// right by 3 and keeps 3 bits.
			result = ((array[bytePos] >>> (8 - (firstBitFromMSB))
					- numBits) & ~(0xffffffff << numBits));
		}
		return result;
	}
	
	/**
	 * Write the specified number of bits (not greater than 8 for now)
	 */
	public static void writeBits(byte[] array, int bitOffset, int numBits, int newData)
	{
		if (numBits > 8)
		{
			// We are probably going across bytes.
			// Not handled yet.
			System.err.println("getBits: This method doesn't work for more than 8 bits yet");
			Thread.dumpStack();
		}
		int bytePos = bitOffset / 8;
		int firstBitFromMSB = bitOffset % 8;
		// Keeps only the low numBits bits of newData.
		int significantNewData = newData & ~(0xffffffff << numBits);

		if (numBits > 8 - firstBitFromMSB) {
			array[bytePos] |= ((significantNewData >>> (numBits - (8 - firstBitFromMSB)))
					& ~(0xffffffff << (8-firstBitFromMSB)));

			array[bytePos + 1] |= ((significantNewData & ~(0xffffffff << ((firstBitFromMSB + numBits) - 8)))
					<< (16 - (firstBitFromMSB + numBits)));
		} else {
			array[bytePos] |= (significantNewData << (8 - (firstBitFromMSB + numBits)));
		}
	}
}
