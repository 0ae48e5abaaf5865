package com.app.util;

/**
 * Class for encoding/decoding in Base64 format.
 */
public final class Base64Codec {

	// Constants for self-documenting algorithm
	private static final int BITS_PER_TRIPLET = 24;
	private static final int BYTE_BITS = 8;
	private static final int HALF_BYTE_BITS = 16;
	private static final int SIX_BITS = 6;
	private static final int NIBBLE_BITS = 4;

	// Sign bit mask (0x80 as a signed byte)
	private static final int SIGN_BIT_MASK = -128;

	// Size of encoding table
	private static final int ENCODE_TABLE_SIZE = 64;

	// Size of decoding table (ASCII range)
	private static final int ASCII_LIMIT = 128;

	// Padding character
	private static final char PAD_CHAR = '=';

	// Strict-mode flag (not consulted by the decoder)
	private static final boolean STRICT_MODE = false;

	// Tables for encoding/decoding
	private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
	/**
	 * Both tables are filled once in the static block below. DECODE_TABLE holds -1 for any ASCII
	 * character outside the alphabet, so "=" and whitespace count as not Base64.
	 */
	private static final char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];
	// init tables
	static {

		// Decoding table causes encode characters to map to corresponding position in decode table
		// ignored characters are whitespace, padding; -1 represents non-encoded value
		int i;
		for (i = 0; i < ASCII_LIMIT; i++)
			DECODE_TABLE[i] = -1;
		for (i = 'Z'; i >= 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - 'A');
		for (i = 'z'; i >= 'a'; i--)
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		for (i = '9'; i >= '0'; i--)
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		// Encoding table containing mappings for specific reserved values
		int n;
		for (i = 0, n = 'A'; i < 26; i++, n++)
			ENCODE_TABLE[i] = (char) n;
		for (i = 26, n = 'a'; i < 52; i++, n++)
			ENCODE_TABLE[i] = (char) n;
		for (i = 52, n = '0'; i < 62; i++, n++)
			ENCODE_TABLE[i] = (char) n;
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	/**
	 * Compress by stripping whitespace characters from the supplied array
	 */
	protected static int stripWhitespace(char[] data) {
		// Compacts the array in place and returns the new logical length. Characters past that
		// length are left over and must be ignored. A null array gives 0.
		int length = 0;
		if (data != null) {
			for (char inChar : data) {
				if (!isWhitespace(inChar)) {
					data[length++] = inChar;
				}
			}
		}
		return length;
	}

	/**
	 * Encode byte array to Base64 string format.
	 * 
	 * @param data
	 *            Byte array to be encoded
	 * @return String Base64-encoded string
	 */
	public static String encode(byte[] data) {

		if (data == null) {
			return null;
		}
		int bitsEncoded = data.length * BYTE_BITS;
		if (bitsEncoded == 0) {
			return "";
		}

		int remainder = bitsEncoded % BITS_PER_TRIPLET;
		int triplets = bitsEncoded / BITS_PER_TRIPLET;

		// A partial final group of 1 or 2 bytes still takes a full 4-character block. For example,
		// 4 bytes give 1 triplet plus 1 padded block, so 8 characters.
		int padding = remainder != 0 ? 1 : 0;
		char[] encoded = new char[(triplets + padding) * 4];

		int ndx = 0;
		int iout = 0;

		// full octet chunks
		for (int ntrip = 0; ntrip < triplets; ntrip++) {

			byte in1 = data[ndx++];
			byte in2 = data[ndx++];
			byte in3 = data[ndx++];

			// Keep the low bits that carry over into the next output character
			byte out1 = (byte) (in3 & 0x3f);
			byte out2 = (byte) (in2 & 0xf);
			byte out3 = (byte) (in1 & 0x3);

			// Java's >> carries the sign bit in. The XOR clears those copied bits, so the index
			// stays in 0..63. For example, 0xFF >> 2 gives -1 (0xFF as a byte), and XOR 0xC0 gives
			// 0x3F.
			in1 = (byte) (in1 & SIGN_BIT_MASK) == 0 ? (byte) (in1 >> 2)
					: (byte) ((in1 >> 2) ^ 0xc0);
			in2 = (byte) (in2 & SIGN_BIT_MASK) == 0 ? (byte) (in2 >> 4)
					: (byte) ((in2 >> 4) ^ 0xf0);
			in3 = (byte) (in3 & SIGN_BIT_MASK) == 0 ? (byte) (in3 >> 6)
					: (byte) ((in3 >> 6) ^ 0xfc);

			// Finally, store encode values with result
			encoded[iout++] = ENCODE_TABLE[in1];
			// Joins the top 4 bits of in2 with the low 2 bits of in1, which become bits 4 and 5 of
			// the 6-bit index.
			encoded[iout++] = ENCODE_TABLE[in2 | (out3 << 4)];
			encoded[iout++] = ENCODE_TABLE[in3 | (out2 << 2)];
			encoded[iout++] = ENCODE_TABLE[out1];
		}

		// process remaining bytes (padding required)
		if (remainder == BYTE_BITS) {

			byte in1 = data[ndx];
			byte out2 = (byte) (in1 & 0x3);

			in1 = (byte) (in1 & SIGN_BIT_MASK) == 0 ? (byte) (in1 >> 2)
					: (byte) ((in1 >> 2) ^ 0xc0);

			encoded[iout++] = ENCODE_TABLE[in1];
			encoded[iout++] = ENCODE_TABLE[(out2 << 4)];
			encoded[iout++] = PAD_CHAR;
			encoded[iout++] = PAD_CHAR;

		} else if (remainder == HALF_BYTE_BITS) {

			byte in1 = data[ndx++];
			byte in2 = data[ndx];

			byte out3 = (byte) (in2 & 0xf);
			byte out2 = (byte) (in1 & 0x3);

			in1 = (byte) (in1 & SIGN_BIT_MASK) == 0 ? (byte) (in1 >> 2)
					: (byte) ((in1 >> 2) ^ 0xc0);
			in2 = (byte) (in2 & SIGN_BIT_MASK) == 0 ? (byte) (in2 >> 4)
					: (byte) ((in2 >> 4) ^ 0xf0);

			encoded[iout++] = ENCODE_TABLE[in1];
			encoded[iout++] = ENCODE_TABLE[in2 | (out2 << 4)];
			encoded[iout++] = ENCODE_TABLE[out3 << 2];
			encoded[iout++] = PAD_CHAR;
		}

		return new String(encoded);
	}

	/**
	 * Return whether or not the specified character is in whitespace
	 */
	protected static boolean isWhitespace(char ch) {
		return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
	}

	/**
	 * Decode string encoded in Base64 format
	 * 
	 * @param data
	 *            Base64 String to be decoded
	 * @return Byte[] containing decoded data
	 */
	public static byte[] decode(String data) {

		if (data == null) {
			return null;
		}
		// Works on a copy of the string, so stripping whitespace in place does not touch the
		// caller's string.
		char[] cdata = data.toCharArray();

		// strip whitespace prior to decoding
		int len = stripWhitespace(cdata);

		// must be divisible by 4 ...
		if (len % 4 != 0) {
			return null;
		}
		int quadruples = (len / 4);
		if (quadruples == 0) {
			return new byte[0];
		}
		// Sized for full triplets. It is shrunk later if the last block carries padding.
		byte[] decoded = new byte[quadruples * 3];

		int ndx = 0;
		int ibuf = 0;
		char c1, c2, c3, c4;
		byte b1, b2, b3, b4;

		// process all but last quadruple
		for (int quad = 0; quad < (quadruples - 1); quad++) {

			if (!isBase64Char(c1 = cdata[ndx++])) {
				return null;
			}
			if (!isBase64Char(c2 = cdata[ndx++])) {
				return null;
			}
			if (!isBase64Char(c3 = cdata[ndx++])) {
				return null;
			}
			if (!isBase64Char(c4 = cdata[ndx++])) {
				return null;
			}
			b1 = DECODE_TABLE[c1];
			b2 = DECODE_TABLE[c2];
			b3 = DECODE_TABLE[c3];
			b4 = DECODE_TABLE[c4];

			// Build the three bytes from the four 6-bit values
			decoded[ibuf++] = (byte) ((b1 << 2) | (b2 >> 4));
			// The masks drop the sign-extended bits from the byte shifts. The table values are
			// 0..63, so b3 >> 2 already fits in 4 bits.
			decoded[ibuf++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decoded[ibuf++] = (byte) ((b3 << 6) | b4);
		}

		// process last quadruple
		if (!isBase64Char(c1 = cdata[ndx++])) {
			return null;
		}
		if (!isBase64Char(c2 = cdata[ndx++])) {
			return null;
		}
		b1 = DECODE_TABLE[c1];
		b2 = DECODE_TABLE[c2];
		c3 = cdata[ndx++];
		c4 = cdata[ndx++];

		if (isBase64Char(c3) && isBase64Char(c4)) {
			b3 = DECODE_TABLE[c3];
			b4 = DECODE_TABLE[c4];

			decoded[ibuf++] = (byte) ((b1 << 2) | (b2 >> 4));
			decoded[ibuf++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
			decoded[ibuf++] = (byte) ((b3 << 6) | b4);

		} else if (isPadChar(c3) && isPadChar(c4)) {

			// non-zero lower 4 bits of encoded byte are invalid padding
			if ((b2 & 0xf) != 0) {
				return null;
			}

			byte[] decoded2 = new byte[(quadruples - 1) * 3 + 1];
			System.arraycopy(decoded, 0, decoded2, 0, (quadruples - 1) * 3);
			decoded = decoded2;
			ibuf = (quadruples - 1) * 3;

			decoded[ibuf++] = (byte) ((b1 << 2) | (b2 >> 4));

		} else if (isBase64Char(c3) && isPadChar(c4)) {

			b3 = DECODE_TABLE[c3];

			// non-zero lower 2 bits of encoded byte are invalid padding
			if ((b3 & 3) != 0) {
				return null;
			}

			byte[] decoded2 = new byte[(quadruples - 1) * 3 + 2];
			System.arraycopy(decoded, 0, decoded2, 0, (quadruples - 1) * 3);
			decoded = decoded2;
			ibuf = (quadruples - 1) * 3;

			decoded[ibuf++] = (byte) ((b1 << 2) | (b2 >> 4));
			decoded[ibuf++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));

		} else {
			return null;
		}

		return decoded;
	}

	/**
	 * Returns whether character is pad character.
	 * 
	 * @param ch
	 *            The character to consider
	 * @return true if character is padding character; false otherwise
	 */
	protected static boolean isPadChar(char ch) {
		return ch == PAD_CHAR;
	}

	/**
	 * True if is defined character in Base64 format.
	 * 
	 * @param ch
	 *            Character to test
	 * @return true if character is valid in Base 64 format; false otherwise
	 */
	protected static boolean isBase64Char(char ch) {
		// The range check comes first so that chars of 128 and above never index past the table.
		return (ch < ASCII_LIMIT && DECODE_TABLE[ch] != -1);
	}

	/**
	 * Return whether char is valid Base64 value. Valid characters include: whitespace, padding, or Base64
	 * value.
	 * 
	 * @param ch
	 *            Character to test
	 * 
	 * @return true if character is valid to possibly be in encode string
	 */
	protected static boolean isValidChar(char ch) {
		return isWhitespace(ch) || isPadChar(ch) || isBase64Char(ch);
	}

}
