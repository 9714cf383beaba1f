package com.norlelio.mgp.security;

import static org.junit.jupiter.api.Assertions.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.norlelio.mgp.security.diffiehellman.DHKey;
import com.norlelio.mgp.security.diffiehellman.DHOperations;
import com.norlelio.mgp.security.diffiehellman.ECDHKey;
import com.norlelio.mgp.security.rsa.RsaKeys;
import com.norlelio.mgp.security.rsa.RsaOaepOperations;
import com.norlelio.mgp.security.rsa.RsaPkcs1Operations;
import com.norlelio.mgp.security.rsa.RsaRawOperations;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

class RsaDhTest {

	private static RSAPublicKey publicKey;
	private static RSAPrivateKey privateKey;
	private static String modulus;
	private static String privateExponent;

	@BeforeAll
	static void keys() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// The hex modulus and private exponent taken from this 2048-bit pair feed every RSA test
		// below, which pass keys as hex strings.
		generator.initialize(2048);
		KeyPair pair = generator.generateKeyPair();
		publicKey = (RSAPublicKey) pair.getPublic();
		privateKey = (RSAPrivateKey) pair.getPrivate();
		modulus = publicKey.getModulus().toString(16);
		privateExponent = privateKey.getPrivateExponent().toString(16);
	}

	@Test
	void rsaKeysImportAndExport() throws Exception {
		// "10001" is 65537 in hex, the public exponent the default JDK RSA generator uses, so only
		// the modulus needs checking.
		RSAPublicKey imported = RsaKeys.getRsaPublicKey(modulus, "10001");
		assertEquals(publicKey.getModulus(), imported.getModulus());
		assertEquals(imported, RsaKeys.getRsaPublicKey(RsaKeys.getBase64RsaPublicKey(imported)));
		RSAPrivateKey importedPrivate = RsaKeys.getRsaPrivateKey(modulus, privateExponent);
		assertEquals(privateKey.getPrivateExponent(), importedPrivate.getPrivateExponent());
		assertEquals(importedPrivate.getPrivateExponent(),
				RsaKeys.getRsaPrivateKey(RsaKeys.getBase64RsaPrivateKey(importedPrivate)).getPrivateExponent());
		assertEquals(ParameterErrorCode.WRONG_SETTED_PARAMETRE,
				assertThrows(ParametresException.class, () -> RsaKeys.getRsaPublicKey("xyz", "10001")).getErrorCode());
		// The Base64 form gives null on bad input, while the hex form above throws
		// WRONG_SETTED_PARAMETRE.
		assertNull(RsaKeys.getRsaPublicKey("not base64 key"));
	}

	@Test
	void oaepAndPkcs1EncryptAndDecrypt() throws Exception {
		String data = "00112233445566778899";
		String oaep = RsaOaepOperations.encryptPubKey(modulus, RsaOaepOperations.DEFAULT_EXPONENT, data);
		assertEquals(data, RsaOaepOperations.decryptPrivKey(modulus, privateExponent, oaep));
		String pkcs1 = RsaPkcs1Operations.encryptPubKey(modulus, RsaPkcs1Operations.DEFAULT_EXPONENT, data);
		assertEquals(data, RsaPkcs1Operations.decryptPrivKey(modulus, privateExponent, pkcs1));
		// Three digits are not whole hex bytes, so PKCS#1 refuses this data.
		assertThrows(ParametresException.class,
				() -> RsaPkcs1Operations.encryptPubKey(modulus, RsaPkcs1Operations.DEFAULT_EXPONENT, "abc"));
	}

	@Test
	void pkcs1SignsAndVerifies() throws Exception {
		String signature = RsaPkcs1Operations.signOp(modulus, privateExponent, "cafebabe", 256);
		assertTrue(RsaPkcs1Operations.verifyOp(modulus, "10001", "cafebabe", signature, 256));
		// Changing only the last hex digit of the data must make verification fail.
		assertFalse(RsaPkcs1Operations.verifyOp(modulus, "10001", "cafebabf", signature, 256));
	}

	@Test
	void rawRsaSignsAndVerifiesEveryHashLength() throws Exception {
		// Lengths 1 and 224 to 512 are accepted; 128 is refused below with HASH_LENGTH_ERROR, the
		// same split as MgpUtils.hashLengthControl.
		for (int length : new int[] { 1, 224, 256, 384, 512 }) {
			// Raw signing takes plain text, not hex, and verification takes no length.
			String signature = RsaRawOperations.rsaSignOp(modulus, privateExponent, "imzalanacak veri", length);
			assertTrue(RsaRawOperations.rsaVerifyOp(modulus, "10001", "imzalanacak veri", signature), "length " + length);
			assertFalse(RsaRawOperations.rsaVerifyOp(modulus, "10001", "baska veri", signature));
		}
		assertEquals(ParameterErrorCode.HASH_LENGTH_ERROR, assertThrows(ParametresException.class,
				() -> RsaRawOperations.rsaSignOp(modulus, privateExponent, "veri", 128)).getErrorCode());
	}

	@Test
	void dhSidesReachOneSecret() throws Exception {
		DHKey alice = DHOperations.createDHKey();
		DHKey bob = DHOperations.createDHKey();
		// Each side must hold the other's public key before generateSecretKey runs.
		alice.setPublicKeyMatchSpec(bob.getPublicKeySpec());
		bob.setPublicKeyMatchSpec(alice.getPublicKeySpec());
		DHOperations.generateSecretKey(alice);
		DHOperations.generateSecretKey(bob);
		assertEquals(alice.getSecretKey(), bob.getSecretKey());
		assertEquals(alice.getAes256Key(), bob.getAes256Key());
		// Both keys come from one shared secret but must not be the same key.
		assertNotEquals(alice.getAes256Key(), alice.getAes256HMacKey());

		DHKey broken = DHOperations.createDHKey();
		// Setting a non-hex peer key does not throw here; the error comes from generateSecretKey.
		broken.setPublicKeyMatchSpec("zz");
		assertEquals(ParameterErrorCode.WRONG_SETTED_PARAMETRE,
				assertThrows(ParametresException.class, () -> DHOperations.generateSecretKey(broken)).getErrorCode());
	}

	@Test
	void ecdhGivesAFreshKeyPairEachCall() throws Exception {
		ECDHKey first = DHOperations.generateECDHKey();
		ECDHKey second = DHOperations.generateECDHKey();
		assertNotEquals(first.getPrivateKey().getS(), second.getPrivateKey().getS());
		assertNotEquals(first.getPublicKey().getW(), second.getPublicKey().getW());
		// The private key of one call and the public key of the other must lie on the same curve.
		assertEquals(first.getPrivateKey().getParams().getCurve(), second.getPublicKey().getParams().getCurve());
	}
}
