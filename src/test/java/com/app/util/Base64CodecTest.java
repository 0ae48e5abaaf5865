package com.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Base64;
import java.util.Random;

import org.junit.Test;

/** Base64Codec against the JDK's Base64. */
public class Base64CodecTest {

	@Test
	public void encodeAndDecodeMatchTheStandard() {
		// A fixed seed keeps the random bytes, and so any failure, the same on every run.
		Random random = new Random(7);
		// Lengths 0 to 10 cover every remainder modulo 3, so output with no pad, one pad and two
		// pads is compared.
		for (int length = 0; length <= 10; length++) {
			byte[] data = new byte[length];
			random.nextBytes(data);
			// The first and last bytes get their top bit set, which makes them negative as Java
			// bytes.
			if (length > 0) {
				data[0] = (byte) 0xFF;
				data[length - 1] = (byte) 0x80;
			}
			String expected = Base64.getEncoder().encodeToString(data);
			assertEquals(expected, Base64Codec.encode(data));
			assertArrayEquals(data, Base64Codec.decode(expected));
		}
		assertNull(Base64Codec.encode(null));
	}

	@Test
	public void decodeSkipsWhitespaceAndRefusesBadInput() {
		assertArrayEquals("ABCDEF".getBytes(), Base64Codec.decode(" QUJD\r\nREVG\t"));
		assertArrayEquals("AB".getBytes(), Base64Codec.decode("QUI="));
		assertNull(Base64Codec.decode(null));
		assertNull(Base64Codec.decode("QUJ"));      // not a multiple of 4
		assertNull(Base64Codec.decode("QU*D"));     // not in the alphabet
		assertNull(Base64Codec.decode("QUJD=UJD")); // padding before the last block
		assertNull(Base64Codec.decode("QR=="));     // nonzero bits under the padding
		assertNull(Base64Codec.decode("QUK="));     // nonzero bits under one pad
		assertNull(Base64Codec.decode("QU\u00e9="));  // not in the alphabet, before one pad
		// Three pads never fit one block.
		assertNull(Base64Codec.decode("Q==="));
	}
}
