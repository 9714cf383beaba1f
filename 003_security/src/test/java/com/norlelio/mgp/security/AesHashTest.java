package com.norlelio.mgp.security;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.norlelio.mgp.security.aes.AesCbcModeOperations;
import com.norlelio.mgp.security.aes.AesOperations;
import com.norlelio.mgp.security.hash.HashOperations;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

class AesHashTest {

	/**
	 * 64 hex digits give a 32-byte key; the IV is 32 hex digits, one 16-byte block.
	 */
	private static final String KEY = "000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f";
	private static final String IV = "0f0e0d0c0b0a09080706050403020100";

	@Test
	void aesCbcEncryptsAndDecryptsWithBothPaddings() throws Exception {
		// Exactly one block, so the unpadded mode accepts it; the ciphertext is also one block, 32
		// hex digits.
		String block = "00112233445566778899aabbccddeeff";
		String encrypted = AesCbcModeOperations.encryptHexString(KEY, IV, block);
		assertEquals(32, encrypted.length());
		assertNotEquals(block, encrypted);
		assertEquals(block, AesCbcModeOperations.decryptHexString(KEY, IV, encrypted));

		// The text is under 16 bytes, so PKCS5 padding fills exactly one block.
		byte[] padded = AesCbcModeOperations.encryptStringPkcs5(KEY, IV, "merhaba dünya");
		assertEquals(16, padded.length);
		assertEquals("merhaba dünya", AesCbcModeOperations.decryptBytesPkcs5(KEY, IV, padded));
	}

	@Test
	void aesRejectsWrongInput() {
		// Unpadded encryption refuses text that is not a whole hex block, with UNEXPECTED_VALUE.
		ParametresException e = assertThrows(ParametresException.class,
				() -> AesCbcModeOperations.encryptString(KEY, IV, "not a block"));
		assertEquals(ParameterErrorCode.UNEXPECTED_VALUE, e.getErrorCode());
		// A 2-byte key and a non-hex IV are both refused.
		assertThrows(ParametresException.class, () -> AesCbcModeOperations.encryptStringPkcs5("0011", IV, "x"));
		assertThrows(ParametresException.class, () -> AesCbcModeOperations.encryptStringPkcs5(KEY, "zz", "x"));
	}

	@Test
	void hmacSha256MakesAndVerifies() throws Exception {
		String mac = AesOperations.hmacSHA256Hex(KEY, "cafe");
		assertTrue(AesOperations.verifyHmacSHA256Hex(KEY, "cafe", mac));
		assertFalse(AesOperations.verifyHmacSHA256Hex(KEY, "cafd", mac));
		// A raw 32-byte key is accepted; a 16-byte one is refused with HASH_LENGTH_ERROR.
		byte[] key = new byte[32];
		byte[] raw = AesOperations.hmacSHA256(key, "data".getBytes());
		assertTrue(AesOperations.verifyHmacSHA256(key, "data".getBytes(), raw));
		assertEquals(ParameterErrorCode.HASH_LENGTH_ERROR, assertThrows(ParametresException.class,
				() -> AesOperations.hmacSHA256(Arrays.copyOf(key, 16), "data".getBytes())).getErrorCode());
		assertEquals(ParameterErrorCode.NULLABLE_ERROR, assertThrows(ParametresException.class,
				() -> AesOperations.verifyHmacSHA256Hex(KEY, "cafe", null)).getErrorCode());
	}

	@Test
	void shaHashesGiveKnownDigests() throws Exception {
		// Fixed digests of "abc" in lower-case hex pin both the algorithm and the output encoding.
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashOperations.calculateHash1("abc"));
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
				HashOperations.calculateHash256("abc"));
		// SHA-512 gives 64 bytes, so 128 hex digits.
		assertEquals(128, HashOperations.calculateHash512("abc").length());
		assertEquals(ParameterErrorCode.HASH_LENGTH_ERROR, assertThrows(ParametresException.class,
				() -> HashOperations.calculateHashWithLength("abc", 128)).getErrorCode());
		// Empty input is refused as NULLABLE_ERROR.
		assertEquals(ParameterErrorCode.NULLABLE_ERROR, assertThrows(ParametresException.class,
				() -> HashOperations.calculateHash256("")).getErrorCode());
	}

	@Test
	void mgpHashVerifiesOnlyItsOwnText() throws Exception {
		String text = "bir gizli metin ornegi";
		String mgpHash = HashOperations.getMGPHash(text, 4);
		// The MGP hash begins with the plain SHA-512 hex and a colon.
		assertTrue(mgpHash.startsWith(HashOperations.calculateHash512(text) + ":"));
		assertTrue(HashOperations.verifyMGPHash(text, mgpHash, 4));
		assertFalse(HashOperations.verifyMGPHash(text + "!", mgpHash, 4));
		assertTrue(HashOperations.verifyMGPHash("abc", HashOperations.getMGPHash("abc", 4), 4));
		// A malformed second argument is refused rather than compared.
		assertThrows(ParametresException.class, () -> HashOperations.calculateMGPHash(text, "xyz", 4));
	}
}
