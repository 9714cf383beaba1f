/*
 * Wraps AES in CBC mode for callers holding raw bytes, UTF-8 text or hex strings. Each method
 * converts its inputs to bytes, using UTF-8 for text and ConverterHex for hex keys, IVs and
 * messages. It then passes them to AesOperations.opCbcNoPadding or opCbcPkcs5Padding with
 * ENCRYPT_MODE or DECRYPT_MODE and converts the result back to the caller's form. No state
 * survives between calls, and cipher failures reach the caller as the ParametresException thrown
 * by AesOperations.
 */
package com.norlelio.mgp.security.aes;

import com.norlelio.mgp.utils.converters.ConverterHex;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * NO PADDING And PKCS5PADDING Options
 *
 */
public class AesCbcModeOperations {

	/**
	 * Private so the class is reached only through its static methods.
	 */
	private AesCbcModeOperations() {

	}

	/**
	 * No padding is added, so message.length must be a multiple of 16, the AES block size: a
	 * 20-byte message makes the cipher fail, while 32 bytes yields 32 bytes of ciphertext. The key
	 * must be 16, 24 or 32 bytes and the IV 16 bytes.
	 */
	public static byte[] encrypt(final byte[] key, final byte[] iv, final byte[] message) throws Exception {
		return AesOperations.opCbcNoPadding(Cipher.ENCRYPT_MODE, key, iv, message);
	}

	/**
	 * Output is exactly as long as the input and nothing is stripped, so any filler the sender
	 * appended to reach a block boundary is still in the result.
	 */
	public static byte[] decrypt(final byte[] key, final byte[] iv, final byte[] encryptedMessage) throws Exception {
		return AesOperations.opCbcNoPadding(Cipher.DECRYPT_MODE, key, iv, encryptedMessage);
	}

	/**
	 * PKCS5 padding always adds 1 to 16 bytes: a 20-byte message becomes 32 bytes, and a 16-byte
	 * message also becomes 32 because a whole padding block is appended.
	 */
	public static byte[] encryptPkcs5(final byte[] key, final byte[] iv, final byte[] message) throws Exception {
		return AesOperations.opCbcPkcs5Padding(Cipher.ENCRYPT_MODE, key, iv, message);
	}

	/**
	 * A wrong key or IV, or a damaged last block, usually leaves invalid padding, which the cipher
	 * rejects and AesOperations rewraps as ParametresException.
	 */
	public static byte[] decryptPkcs5(final byte[] key, final byte[] iv, final byte[] encryptedMessage)
			throws Exception {
		return AesOperations.opCbcPkcs5Padding(Cipher.DECRYPT_MODE, key, iv, encryptedMessage);
	}

	/**
	 * The block rule applies to UTF-8 bytes, not characters: a 16-character string with one
	 * non-ASCII letter encodes to more than 16 bytes and fails.
	 */
	public static byte[] encryptString(final byte[] key, final byte[] iv, final String message) throws Exception {
		byte[] messageBytes = message.getBytes(StandardCharsets.UTF_8);
		return AesOperations.opCbcNoPadding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
	}

	/**
	 * Malformed UTF-8 in the decrypted bytes becomes replacement characters rather than an
	 * exception.
	 */
	public static String decryptBytes(final byte[] key, final byte[] iv, final byte[] encryptedMessage)
			throws Exception {
		byte[] data = AesOperations.opCbcNoPadding(Cipher.DECRYPT_MODE, key, iv, encryptedMessage);
		return new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * Key and IV arrive as hex text and are decoded with ConverterHex first; their decoded lengths
	 * must still meet the AES key and 16-byte IV sizes.
	 */
	public static byte[] encryptString(final String keyStr, final String ivStr, final String message) throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] messageBytes = message.getBytes(StandardCharsets.UTF_8);
		return AesOperations.opCbcNoPadding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
	}

	public static String decryptBytes(final String keyStr, final String ivStr, final byte[] encryptedMessage)
			throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] data = AesOperations.opCbcNoPadding(Cipher.DECRYPT_MODE, key, iv, encryptedMessage);
		return new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * Any string length works here because padding fills the last block.
	 */
	public static byte[] encryptStringPkcs5(final byte[] key, final byte[] iv, final String message) throws Exception {
		byte[] messageBytes = message.getBytes(StandardCharsets.UTF_8);
		return AesOperations.opCbcPkcs5Padding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
	}

	public static String decryptBytesPkcs5(final byte[] key, final byte[] iv, final byte[] encryptedMessage)
			throws Exception {
		byte[] data = AesOperations.opCbcPkcs5Padding(Cipher.DECRYPT_MODE, key, iv, encryptedMessage);
		return new String(data, StandardCharsets.UTF_8);
	}

	public static byte[] encryptStringPkcs5(final String keyStr, final String ivStr, final String message) throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] messageBytes = message.getBytes(StandardCharsets.UTF_8);
		return AesOperations.opCbcPkcs5Padding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
	}

	public static String decryptBytesPkcs5(final String keyStr, final String ivStr, final byte[] encryptedMessage)
			throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] data = AesOperations.opCbcPkcs5Padding(Cipher.DECRYPT_MODE, key, iv, encryptedMessage);
		return new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * Message and result are both hex text, so ciphertext can be stored as a string and passed
	 * back to decryptHexString with the same key and IV. The decoded message must still fill whole
	 * 16-byte blocks.
	 */
	public static String encryptHexString(final byte[] key, final byte[] iv, final String hexMessage) throws Exception {
		byte[] messageBytes = ConverterHex.hexStringToByteArray(hexMessage);
		byte[] encryptedData = AesOperations.opCbcNoPadding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(encryptedData);
	}

	public static String decryptHexString(final byte[] key, final byte[] iv, final String encryptedHexMessage)
			throws Exception {
		byte[] messageBytes = ConverterHex.hexStringToByteArray(encryptedHexMessage);
		byte[] data = AesOperations.opCbcNoPadding(Cipher.DECRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(data);
	}

	public static String encryptHexString(final String keyStr, final String ivStr, final String hexMessage) throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] messageBytes = ConverterHex.hexStringToByteArray(hexMessage);
		byte[] encryptedData = AesOperations.opCbcNoPadding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(encryptedData);
	}

	public static String decryptHexString(final String keyStr, final String ivStr, final String encryptedHexMessage)
			throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] messageBytes = ConverterHex.hexStringToByteArray(encryptedHexMessage);
		byte[] data = AesOperations.opCbcNoPadding(Cipher.DECRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(data);
	}

	/**
	 * Hex in and hex out with padding, so any decoded message length is accepted.
	 */
	public static String encryptHexStringPkcs5(final byte[] key, final byte[] iv, final String hexMessage)
			throws Exception {
		byte[] messageBytes = ConverterHex.hexStringToByteArray(hexMessage);
		byte[] encryptedData = AesOperations.opCbcPkcs5Padding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(encryptedData);
	}

	public static String decryptHexStringPkcs5(final byte[] key, final byte[] iv, final String encryptedHexMessage)
			throws Exception {
		byte[] messageBytes = ConverterHex.hexStringToByteArray(encryptedHexMessage);
		byte[] data = AesOperations.opCbcPkcs5Padding(Cipher.DECRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(data);
	}

	public static String encryptHexStringPkcs5(final String keyStr, final String ivStr, final String hexMessage)
			throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] messageBytes = ConverterHex.hexStringToByteArray(hexMessage);
		byte[] encryptedData = AesOperations.opCbcPkcs5Padding(Cipher.ENCRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(encryptedData);
	}

	public static String decryptHexStringPkcs5(final String keyStr, final String ivStr, final String encryptedHexMessage)
			throws Exception {
		byte[] key = ConverterHex.hexStringToByteArray(keyStr);
		byte[] iv = ConverterHex.hexStringToByteArray(ivStr);
		byte[] messageBytes = ConverterHex.hexStringToByteArray(encryptedHexMessage);
		byte[] data = AesOperations.opCbcPkcs5Padding(Cipher.DECRYPT_MODE, key, iv, messageBytes);
		return ConverterHex.byteArrayToHexString(data);
	}

}
