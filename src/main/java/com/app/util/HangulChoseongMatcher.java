/*
 * Naive sliding substring search. A text character in the 0xAC00 to 0xD7A3 syllable range is
 * reduced to a CHOSEONG_TABLE entry by dividing its offset by 588. Characters that are not in the
 * table must match exactly.
 */
package com.app.util;

public class HangulChoseongMatcher {
	private static final char HANGUL_START = 0xAC00;
	private static final char HANGUL_END = 0xD7A3;
	private static final char SYLLABLES_PER_CHOSEONG = 0x024C;
	private final static char[] CHOSEONG_TABLE = { 0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314A, 0x314B,
			0x314C, 0x314D, 0x314E };

	private static boolean isChoseong(char c) {
		boolean result = false;

		for (char t : HangulChoseongMatcher.CHOSEONG_TABLE) {
			if (t == c) {
				result = true;
				break;
			}
		}

		return result;
	}

	// Substring match where an initial consonant in the pattern also matches any syllable starting with it
	public static boolean matchesChoseong(String textSource, String pattern) {
		boolean result = false;
		// This is negative when the pattern is longer than the text, giving false. An empty
		// pattern matches at index 0 and returns true.
		int sourceMaxIndex = textSource.length() - pattern.length();
		int patternLength = pattern.length();

		if (sourceMaxIndex >= 0) {
			for(int i = 0; i <= sourceMaxIndex; i++) {
				int j;
				for(j = 0; j < patternLength; j++) {
					// A table character set against a non-syllable falls through to exact
					// comparison. Against a syllable, a mismatched initial breaks at once without
					// trying exact equality.
					if (isChoseong(pattern.charAt(j)) && isHangulSyllable(textSource.charAt(i + j))) {	
						if (toChoseong(textSource.charAt(i + j)) == pattern.charAt(j)) {
							continue;
						}
					} else if (textSource.charAt(i + j) == pattern.charAt(j)) {
						continue;
					}
					
					break;
				}
				
				if (j == patternLength) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	private static char toChoseong(char c) {
		// Example: c = 0xAC00 + 600 gives 600 / 588 = 1, so the result is CHOSEONG_TABLE[1].
		int i = (c - HANGUL_START) / SYLLABLES_PER_CHOSEONG;
		return CHOSEONG_TABLE[i];
	}

	private static boolean isHangulSyllable(char c) {
		return (HANGUL_START <= c && c <= HANGUL_END);
	}

}
