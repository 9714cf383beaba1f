package com.norlelio.mgp.utils;

import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.util.regex.Pattern;

/**
 * 
 *         Mgp icin bir takim utility metotlarini barindiran sinif
 */
public class MgpUtils {

	public static boolean isEmpty(String str) {
		return (str == null || str.equals(""));
	}

	public static void isEmptyString(String plainText) throws ParametresException {
		if (plainText == null || plainText.equals("")) {
			throw new ParametresException("plainText", plainText, ParameterErrorCode.NULLABLE_ERROR);
		}
	}

	public static void isNullObject(Object obj) throws ParametresException{
		if(obj == null) {
			throw new ParametresException("obj", "null", ParameterErrorCode.NULLABLE_ERROR);
		}
	}

	/**
	 * Verilen hex String in tek uzunlukta veya hatali bir karakter icerip
	 * icermedigini kontrol eder
	 * 
	 * @param hexString
	 *            kontrol edilecek hex String
	 * @return Boolean
	 */
	public static boolean hexControl(String hexString) {
		// Null and "" both return false here, where isHexString throws instead.
		if (!MgpUtils.isEmpty(hexString)) {
			String hexPattern = "^([A-Fa-f0-9]+)$";
			// Both rules must hold: only hex digits, and an even length so the string splits into
			// whole bytes. "ABC" fails.
			return Pattern.matches(hexPattern, hexString) && hexString.length() % 2 == 0;
		} else {
			return false;
		}
	}

	/**
	 * Verilen hex String in tek uzunlukta veya hatali bir karakter icerip
	 * icermedigini kontrol eder
	 * 
	 * @param hexString
	 *            kontrol edilecek hex String
	 */
	public static void isHexString(String hexString) throws ParametresException {
		if (isEmpty(hexString)) {
			throw new ParametresException("hexString", hexString, ParameterErrorCode.NULLABLE_ERROR);
		}
		String hexPattern = "^([A-Fa-f0-9]+)$";
		// The null/empty case has already thrown above, so its NULLABLE_ERROR code stays separate
		// from this format error.
		if (!Pattern.matches(hexPattern, hexString) || hexString.length() % 2 != 0) {
			throw new ParametresException("hexString", hexString, ParameterErrorCode.HEX_STRING_ERROR);
		}
	}

	/**
	 * Hash degerlerinin belirlenen uzunluklarda olup olmadigini kontrol eder.
	 *
	 * @param keyLength uzunlugu belirlenecek hash degeri
	 * @return Uzunluk kriterleri uygun ise true, aksi halde false dondurur.
	 */
	public static boolean hashLengthControl(int keyLength) {

		// Only these five exact values pass, 1 included; any other length returns false.
		return (keyLength == 1 || keyLength == 224 || keyLength == 256
				|| keyLength == 384 || keyLength == 512);
	}

	/**
	 * Hex formatta verilen iki deger arasinda bit bit xor islemi uygular
	 * 
	 * @param hexA
	 *            hex formatta 1. deger
	 * @param hexB
	 *            hex formatta 2. deger
	 * @return xor islemi sonucunu veren hex formatta deger
	 */
	public static String xorHex(String hexA, String hexB) throws ParametresException {
		if (!hexControl(hexA) || !hexControl(hexB)) {
			throw new ParametresException(ParameterErrorCode.HEX_STRING_ERROR);
		}

		StringBuilder sb = new StringBuilder();
		// The length comes only from hexA. A shorter hexB throws StringIndexOutOfBoundsException,
		// and a longer hexB has its extra bytes ignored.
		for (int i = 0; i < hexA.length() / 2; i++) {
			int x = Integer.parseInt(hexA.substring(2 * i, 2 * (i + 1)), 16);
			int y = Integer.parseInt(hexB.substring(2 * i, 2 * (i + 1)), 16);
			// Integer.toHexString drops the leading zero, so each xor byte is padded back to two
			// digits; for example, 0x0A ^ 0x03 = 9 becomes "09".
			String c = Integer.toHexString(x ^ y);
			if (c.length() == 1) {
				c = "0" + c;
			}

			sb.append(c);
		}
		return sb.toString();
	}
}
