/*
 * Checks matchesChoseong. A query of initial consonants and syllables must appear in the text in
 * the same order. A lone consonant matches a syllable that starts with it, and any other character
 * matches only itself.
 */
package com.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Initial-consonant matching. */
public class HangulChoseongMatcherTest {

	@Test
	public void consonantsMatchSyllablesAnywhereInText() {
		assertTrue(HangulChoseongMatcher.matchesChoseong("홍길동", "ㄱㄷ"));
		assertTrue(HangulChoseongMatcher.matchesChoseong("홍길동", "홍ㄱ"));
		assertTrue(HangulChoseongMatcher.matchesChoseong("지도 앱", "도 ㅇ"));
		assertFalse(HangulChoseongMatcher.matchesChoseong("홍길동", "ㄴ"));
		assertFalse(HangulChoseongMatcher.matchesChoseong("홍길동", "길ㅎ"));
	}

	@Test
	public void edgesOfTheTablesAndLengths() {
		assertTrue(HangulChoseongMatcher.matchesChoseong("가", "ㄱ"));
		assertTrue(HangulChoseongMatcher.matchesChoseong("까", "ㄲ"));
		// The tense consonant is an initial of its own, so 까 matches ㄲ but not ㄱ.
		assertFalse(HangulChoseongMatcher.matchesChoseong("까", "ㄱ"));
		// U+D7A3 is the last precomposed Hangul syllable, so this checks the top of the syllable
		// range; its initial is ㅎ.
		assertTrue(HangulChoseongMatcher.matchesChoseong("\uD7A3", "ㅎ"));
		// a consonant against a non-syllable must be equal
		assertTrue(HangulChoseongMatcher.matchesChoseong("aㄱb", "ㄱb"));
		assertFalse(HangulChoseongMatcher.matchesChoseong("abc", "ㄱ"));
		// A query longer than the text never matches, while an empty query matches any text.
		assertFalse(HangulChoseongMatcher.matchesChoseong("가", "가나"));
		assertTrue(HangulChoseongMatcher.matchesChoseong("abc", ""));
	}
}
