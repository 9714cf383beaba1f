package com.norlelio.mgp.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;
import com.norlelio.mgp.utils.text.TextPadding;

class UtilsTest {

	@Test
	void hexConversionRoundTrips() throws Exception {
		byte[] bytes = { 0, 5, (byte) 0xAB, 127, (byte) 0xFF };
		// Output is lowercase, but parsing also accepts uppercase.
		assertEquals("0005ab7fff", ConverterHex.byteArrayToHexString(bytes));
		assertArrayEquals(bytes, ConverterHex.hexStringToByteArray("0005AB7FFF"));
		assertEquals("Merhaba", ConverterHex.hexStringtoString(ConverterHex.stringToHexString("Merhaba")));
		// The second argument is the digit count, so 1 is left-padded with zeros to "0001".
		assertEquals("0001", ConverterHex.integerToHexString(1, 4));
		assertEquals(0xABCDEF, ConverterHex.hexStringToInteger("ABCDEF"));
	}

	@Test
	void hexConversionRejectsBadInput() {
		ParametresException e = assertThrows(ParametresException.class, () -> ConverterHex.hexStringToByteArray("ABC"));
		assertEquals(ParameterErrorCode.HEX_STRING_ERROR, e.getErrorCode());
		assertNotNull(e.getMessage());
		assertEquals(ParameterErrorCode.HEX_LENGTH_ERROR,
				assertThrows(ParametresException.class, () -> ConverterHex.hexStringToInteger("01020304")).getErrorCode());
		assertEquals(ParameterErrorCode.NEGATIVE_INTEGER_ERROR,
				assertThrows(ParametresException.class, () -> ConverterHex.integerToHexString(-1)).getErrorCode());
		assertEquals(ParameterErrorCode.NULLABLE_ERROR,
				assertThrows(ParametresException.class, () -> ConverterHex.byteArrayToHexString(null)).getErrorCode());
	}

	@Test
	void textPaddingAddsAndRemovesTrailingPad() throws Exception {
		assertEquals("ab***", TextPadding.addStarToString("ab", 5));
		// Only trailing stars are removed; the inner one stays.
		assertEquals("a*b", TextPadding.removeStarFromString("a*b**"));
		// A target length shorter than the text leaves it as it is, without cutting it.
		assertEquals("ab", TextPadding.addStarToString("ab", 1));
		// 2A is the ASCII code of '*', so "AB" is padded with "2A" bytes up to six hex digits.
		assertEquals("AB2A2A", TextPadding.addStarToHexString("AB", 6).toUpperCase());
		assertEquals("AB", TextPadding.removeStarFromHexString("AB2A2A"));
		assertNull(TextPadding.addHexToHexString("AB", "2A2A", 6));
		assertThrows(ParametresException.class, () -> TextPadding.addStarToString("", 5));
		assertThrows(ParametresException.class, () -> TextPadding.removeStarFromHexString("XY"));
	}

	@Test
	void mgpUtilsChecks() throws Exception {
		assertTrue(MgpUtils.hexControl("0aFF"));
		assertFalse(MgpUtils.hexControl("ABC"));
		assertFalse(MgpUtils.hexControl("zz"));
		assertFalse(MgpUtils.hexControl(null));
		assertTrue(MgpUtils.hashLengthControl(1));
		assertFalse(MgpUtils.hashLengthControl(128));
		// 0x0A ^ 0x03 = 0x09 and 0x0F ^ 0xF0 = 0xFF, and the result is lowercase.
		assertEquals("09ff", MgpUtils.xorHex("0A0F", "03F0"));
		assertEquals(ParameterErrorCode.NULLABLE_ERROR,
				assertThrows(ParametresException.class, () -> MgpUtils.isHexString("")).getErrorCode());
		assertEquals(ParameterErrorCode.HEX_STRING_ERROR,
				assertThrows(ParametresException.class, () -> MgpUtils.isHexString("0g")).getErrorCode());
		assertThrows(ParametresException.class, () -> MgpUtils.isEmptyString(null));
		assertThrows(ParametresException.class, () -> MgpUtils.isNullObject(null));
		assertThrows(ParametresException.class, () -> MgpUtils.xorHex("0A", "X"));
	}
}
