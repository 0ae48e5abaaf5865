/*
 * Produces lowercase hexadecimal MD5 digests of strings, either from platform-default bytes with
 * failures swallowed, or from ISO-8859-1 bytes with failures thrown to the caller.
 */
package com.app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	private static final String TAG = Md5Util.class.getSimpleName();

	public static String md5(String input) {
		String md5 = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(input.getBytes());
			// Returns null if hashing fails.
			md5 = toHex(digest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5;
	}

	/**
	 * Each byte gives two characters, high nibble first: 0xAB has nibbles 10 and 11, which become
	 * 'a' and 'b', so a 16-byte digest yields 32 characters.
	 */
	private static String toHex(byte[] ba) {
		StringBuffer value = new StringBuffer();
		int i = 0, val = 0, c = 0;

		while (i < ba.length) {
			c = 0;
			// high nibble first, then low nibble
			val = (ba[i] >>> 4) & 15;
			// Runs twice per byte, with the counter c going 0 then 1; the second pass uses the low
			// nibble set at the end of the first pass.
			do {
				if ((val >= 0) && (val <= 9)) {
					value.append((char) (val + 48));
				} else {
					value.append((char) (val + 97 - 10));
				}
				val = ba[i] & 15;
			} while ((c++) < 1);
			++i;
		}
		return value.toString();
	}

	public static String md5Latin1(String input) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		// ISO-8859-1 encodes one byte per char, so input.length() covers the whole byte array.
		md.update(input.getBytes("iso-8859-1"), 0, input.length());
		return toHex(md.digest());
	}

}
