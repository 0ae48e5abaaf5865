package com.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Md5Util hex digests. */
public class Md5UtilTest {

	@Test
	public void md5AndMd5Latin1() throws Exception {
		assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Util.md5("hello"));
		assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Util.md5Latin1("hello"));
		// both keep all 32 digits; md5 hashes every byte of a Korean input
		assertEquals("0000000018e6137ac2caab16074784a6", Md5Util.md5("jk8ssl"));
		assertEquals("52b8c54ab4ea672ee6cdfdfef0a31db4", Md5Util.md5("한글"));
		assertEquals("0000000018e6137ac2caab16074784a6", Md5Util.md5Latin1("jk8ssl"));
		// é is a single Latin-1 byte, so md5Latin1 hashes one byte for it.
		assertEquals("961f50f6282239d09e48f812c1ca7276", Md5Util.md5Latin1("caf\u00e9"));
	}
}
