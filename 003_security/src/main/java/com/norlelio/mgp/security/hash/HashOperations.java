package com.norlelio.mgp.security.hash;

import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;
import com.norlelio.mgp.utils.exceptions.core.ExceptionCore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.apache.log4j.Logger;

public class HashOperations {

	private static Logger log = Logger.getLogger(HashOperations.class);

	/**
	 * @see <p>
	 *      Bu sinif bir utility sınıfıdır. Bu yüzden private konstrairdır. Bir
	 *      alt class ta devre dışı bırakılamaz.
	 * 
	 *      </p>
	 */
	private HashOperations() {
	}

	public static String calculateHash512(String str)
			throws ParametresException {
		return calculateHashWithLength(str, 512);
	}

	public static String calculateHash256(String str)
			throws ParametresException {
		return calculateHashWithLength(str, 256);
	}

	public static String calculateHash1(String str) throws ParametresException {
		return calculateHashWithLength(str, 1);
	}

	/**
	 * @see <p>
	 *      <b> calculateHashWithLength</b> bu methot olusturdugumuz mgp
	 *      methodunda hash alogritmasinin ayarlamak için kullanilacaktir.
	 *      Hashlenmesi istenen degeri <b>SHA</b> algoritmasi visinde 1 den 512
	 *      kadar bir uzunluk ile hashler
	 *      </p>
	 * @param str
	 *            Cerceve string olan degeri hashlemek icin
	 * @param keyLength
	 *            hash teknigine bagli olarak hashlenmis bloglarin uzunluklari
	 * @return hex string olarak hash degeri
	 * @throws ParametresException
	 */

	public static String calculateHashWithLength(String str, int keyLength)
			throws ParametresException {

		// Null or empty input is rejected before any digest is computed.
		if (MgpUtils.isEmpty(str)) {
			throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
		}
		if (!(MgpUtils.hashLengthControl(keyLength))) {
			throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
		}
		String hashValue = null;
		try {
			// The algorithm name is "SHA-" plus the length, so 1, 256 and 512 give SHA-1, SHA-256
			// and SHA-512.
			MessageDigest md = MessageDigest.getInstance("SHA-" + keyLength);
			// Bytes come from the platform default charset.
			byte[] strBytes = str.getBytes();
			md.update(strBytes, 0, strBytes.length);
			byte[] mdbytes = md.digest();
			hashValue = ConverterHex.byteArrayToHexString(mdbytes);
		} catch (NoSuchAlgorithmException e) {
			log.error(e);
		} catch (ParametresException e) {
			throw new ParametresException(e, ParameterErrorCode.NULLABLE_ERROR);
		}
		// Null when the digest algorithm is unavailable. In that case the error is only logged.
		return hashValue;

	}

	/**
	 * @see <p>
	 *      <b> calculateMGPHash</b> bu methot olusturdugumuz mgp methodunda
	 *      hash alogritmasi ile herhangi bir kelimeden karakter alip bunları yan
	 *      yana dizerek kriptolama surecinin mgp bolümünü üretmek icin
	 *      kullanilacaktir.
	 *      </p>
	 * @param originalText
	 *            Cerceve string olan degeri mgp hashlemek icin
	 * @param hash
	 *            originalText'in hex string olarak hash degeri
	 * @param randomCharCount
	 *            hash olusturmak icin kullanilan karakter degerleri
	 * @return hash ve secilen karakterlerden olusan mgp hash
	 * @throws ParametresException
	 */

	public static String calculateMGPHash(String originalText, String hash,
			int randomCharCount) throws ParametresException {

		if (MgpUtils.isEmpty(originalText) || MgpUtils.isEmpty(hash)) {
			throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
		}
		if (!MgpUtils.hexControl(hash)) {
			throw new ParametresException(ParameterErrorCode.HEX_STRING_ERROR);
		}
		StringBuilder sb = new StringBuilder();
		SecureRandom rand = new SecureRandom();
		int indeks;
		int value;

		// The stride is length / randomCharCount. Example: length 20 and count 4 give stride 5, so
		// i=2 with value 3 appends hex(3) and the character at index 13. A randomCharCount of 0
		// throws ArithmeticException.
		for (int i = 0; i < randomCharCount; i++) {
			if (originalText.length() / randomCharCount > 255) {
				// Keeps the offset below 255 so it fits the two hex digits that verifyMGPHash
				// reads back.
				value = rand.nextInt(255);
			} else {
				// A text shorter than randomCharCount gives a stride of 0, so index 0 is taken each time.
				value = rand.nextInt(Math.max(1, originalText.length() / randomCharCount));
			}

			indeks = value + (i * (originalText.length() / randomCharCount));
			sb.append(ConverterHex.integerToHexString(value)
					+ originalText.charAt(indeks));

		}

		// The format is "hash:entries". verifyMGPHash treats the text before the first ':' as the
		// hash.
		String result = hash + ":" + sb.toString();
		return result;
	}

	/**
	 * @see <p>
	 *      <b> getMGPHash</b> bu methot degerin sha512 hashini hesaplar ve
	 *      bu hash ile degeri mgp hashlemek icin kullanilacaktir.
	 * @param originalText
	 *            Cerceve string olan degeri mgp hashlemek icin
	 * @param randomCharCount
	 *            hash olusturmak icin kullanilan karakter degerleri
	 * @return hash ve secilen karakterlerden olusan mgp hash
	 * @throws ParametresException
	 */

	public static String getMGPHash(String originalText, int randomCharCount)
			throws ParametresException {

		String hash = calculateHashWithLength(originalText, 512);
		return calculateMGPHash(originalText, hash, randomCharCount);
	}

	/**
	 * Recomputes the SHA-512 hash and compares it with the stored hash part. It then rebuilds each
	 * entry from its stored offset and checks it against the original text. randomCharCount must
	 * match the value used to create the hash, or the indexes shift. Returns false on any
	 * mismatch.
	 */
	public static boolean verifyMGPHash(String originalText,
			String encryptedMgpHash, int randomCharCount)
			throws ParametresException {

		if (MgpUtils.isEmpty(originalText) || MgpUtils.isEmpty(encryptedMgpHash)) {
			throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
		}
		boolean result = false;
		String[] parts = encryptedMgpHash.split(":");
		String encryptedHash = parts[0];
		String mgpHash = encryptedMgpHash.substring(encryptedHash.length() + 1);
		String hash = calculateHashWithLength(originalText, 512);
		if (hash != null && hash.equals(encryptedHash)) {
			StringBuilder sb = new StringBuilder();
			int value;
			// Each entry is three characters: two hex digits for the offset, then one character.
			// Leftover characters are skipped here but still make the final comparison fail.
			for (int i = 0; i < mgpHash.length() / 3; i++) {
				value = 0;
				try {
					// If the offset cannot be parsed, the value stays 0 and the comparison below
					// decides the result.
					value = ConverterHex.hexStringToInteger(mgpHash.substring(i * 3 + 0,
							(i * 3) + 2));
				} catch (ExceptionCore e) {
					log.error(e);
				}
				int indeks = value
						+ (i * (originalText.length() / randomCharCount));
				sb.append(mgpHash.substring(i * 3 + 0, (i * 3) + 2)).append(
						originalText.charAt(indeks));
			}
			
			if (mgpHash.equals(sb.toString())) {
				result = true;
			}
		}
		
		return result;
	}
}
