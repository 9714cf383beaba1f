package com.norlelio.mgp.utils.text;

import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

/**
 *
 *         String text icerisine PADDING/UNPADDING islemleri icin
 *         kullanilmaktadir
 *
 */

public class TextPadding {

	/**
	 * @param text
	 *            text
	 * @param specialCharacter
	 *            ozel karakter
	 * @param maxLength
	 *            uzunluk
	 * @return deger
	 */
	public static String addCharToString(String text, char specialCharacter, int maxLength) throws ParametresException {
		// Only a non-empty text and a defined specialCharacter get past this check. A maxLength at
		// or below the text length appends nothing and never trims.
		if (MgpUtils.isEmpty(text) || !Character.isDefined(specialCharacter)) {
			throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
		} else {
			String result = "";
			int length = maxLength - text.length();
			for (int i = 0; i < length; i++) {
				result += specialCharacter;
			}
			return text + result;
		}
	}

	/**
	 * @param text
	 *            text
	 * @param specialCharacter
	 *            ozel karakter
	 * @return deger
	 */
	public static String removeCharFromString(String text, char specialCharacter) throws ParametresException {
		if (MgpUtils.isEmpty(text) || !Character.isDefined(specialCharacter)) {
			throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
		} else {
			String result = "";
			// The scan runs from the end and stops at the first other char, so only trailing
			// padding is removed. Text made up only of the pad char returns "".
			for (int i = text.length() - 1; i >= 0; i--) {
				if (text.charAt(i) != specialCharacter) {
					result = text.substring(0, i + 1);
					break;
				}
			}
			return result;
		}
	}

	/**
	 * @param text
	 *            text
	 * @param hexValue
	 *            hexadecimal degerleri
	 * @param maxLength
	 *            uzunluk
	 * @return deger
	 */
	public static String addHexToHexString(String text, String hexValue, int maxLength) throws ParametresException {
		if (MgpUtils.hexControl(text) && MgpUtils.hexControl(hexValue)) {
			String result = "";
			// The pad must be exactly one byte (two hex digits); any other length returns null
			// instead of throwing.
			if (hexValue.length() != 2) {
				return null;
			}
			// maxLength counts hex characters, so half the gap is filled with byte pairs; text
			// "41" with maxLength 8 gets three pairs. An odd gap loses one character.
			int length = (maxLength - text.length()) / 2;
			for (int i = 0; i < length; i++) {
				result += hexValue;
			}
			// Only the added padding is upper-cased; the original text keeps its case.
			return (text + result.toUpperCase());
		} else {
			throw new ParametresException(ParameterErrorCode.HEX_STRING_ERROR);
		}
	}

	/**
	 * @param text
	 *            text
	 * @param hexValue
	 *            hexadecimal degerleri
	 * @return deger
	 */
	public static String removeHexFromHexString(String text, String hexValue) throws ParametresException {
		if (MgpUtils.hexControl(text) && MgpUtils.hexControl(hexValue)) {
			String result = "";
			for (int i = text.length(); i > 0; i -= 2) {
				// The comparison is case-insensitive and steps one byte at a time from the end, so
				// a matching digit pair that straddles two bytes is never removed.
				if (!text.substring(i - 2, i).toUpperCase().contains(hexValue.toUpperCase())) {
					result = text.substring(0, i);
					break;
				}
			}
			return result;
		} else {
			throw new ParametresException(ParameterErrorCode.HEX_STRING_ERROR);
		}
	}

	/**
	 * @param text
	 *            text
	 * @param maxLength
	 *            uzunluk
	 * @return deger
	 */
	public static String addStarToString(String text, int maxLength) throws ParametresException {
		return addCharToString(text, '*', maxLength);
	}

	/**
	 * @param text
	 *            text
	 * @return deger
	 */
	public static String removeStarFromString(String text) throws ParametresException {
		return removeCharFromString(text, '*');
	}

	/**
	 * @param text
	 *            text
	 * @param maxLength
	 *            uzunluk
	 * @return deger
	 */
	public static String addStarToHexString(String text, int maxLength) throws ParametresException {
		return addHexToHexString(text, "2A", maxLength);
	}

	/**
	 * @param text
	 *            text
	 * @return deger
	 */
	public static String removeStarFromHexString(String text) throws ParametresException {
		return removeHexFromHexString(text, "2A");
	}
}
