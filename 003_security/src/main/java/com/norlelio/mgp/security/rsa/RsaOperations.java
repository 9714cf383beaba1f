package com.norlelio.mgp.security.rsa;

import com.norlelio.mgp.utils.converters.ConverterHex;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Basic RSA functions, like encryption, decryption, sign and verify.
 * 
 */
public class RsaOperations {

	/**
	 * Provider name used with getInstance. BouncyCastle must be registered under this name first.
	 */
	private static final String PROVIDER_BC = "BC";

	/**
	 * "None" as the mode is the BouncyCastle spelling for a single-block RSA transformation, so
	 * this name is looked up in "BC".
	 */
	private static final String RSA_NONE_OAEP_WITH_SHA_256_AND_MGF1_PADDING = "RSA/None/OAEPWithSHA-256AndMGF1Padding";
	/**
	 * PKCS#1 v1.5 encryption padding. Plaintext is limited to modulus bytes minus 11, which is 245
	 * bytes for a 2048-bit key.
	 */
	private static final String RSA_NONE_PKCS1_PADDING = "RSA/None/PKCS1Padding";

	/**
	 * Every failure in this class is logged here and reported to the caller only as null, false or
	 * an empty array.
	 */
	private static Logger log = Logger.getLogger(RsaOperations.class);

	private RsaOperations() {
		// Private constructor
	}

	/**
	 * Encrypt with RSA algorithm. The encryption uses RSAPublicKey and returns
	 * encrypted data as byte array. OAEPWithSHA-256AndMGF1Padding padding
	 * method is used.
	 * 
	 * @param publicKey
	 *            Public key with public modulus and public exponent,
	 *            RSAPublicKey object. If key is null, functions returns null.
	 * @param inputData
	 *            Data, as byte array, for encryption.
	 * @return Encrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] encryptPubKeyOaep(RSAPublicKey publicKey, byte[] inputData) {

		byte[] encryptedData = null;

		// A null key or null data skips the cipher entirely and returns null.
		if (publicKey != null && inputData != null) {

			try {

				// Registration is required before getInstance with "BC". Repeated calls leave a
				// single registration.
				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_OAEP_WITH_SHA_256_AND_MGF1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.ENCRYPT_MODE, publicKey);

				// Input longer than the OAEP limit (modulus bytes minus 66) throws, which is
				// caught, so the result is null.
				encryptedData = cipher.doFinal(inputData);

			} catch (Exception e) {
				log.error(e);
			}
		}

		return encryptedData;
	}

	/**
	 * Decrypt with RSA algorithm. The decryption uses RsaPublicKey and returns
	 * decrypted data as byte array. OAEPWithSHA-256AndMGF1Padding padding
	 * method is used.
	 * 
	 * @param publicKey
	 *            Public key with public modulus and public exponent,
	 *            RSAPublicKey object. If key is null, functions returns null.
	 * @param inputData
	 *            Data, as byte array, for decryption.
	 * @return Decrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] decryptPubKeyOaep(RSAPublicKey publicKey, byte[] inputData) {

		byte[] decryptedData = null;

		// A null key or null data returns null without touching the cipher.
		if (publicKey != null && inputData != null) {

			try {

				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_OAEP_WITH_SHA_256_AND_MGF1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.DECRYPT_MODE, publicKey);

				// Wrong padding or wrong key makes doFinal throw, and the caught exception leaves
				// the result null.
				decryptedData = cipher.doFinal(inputData);

			} catch (Exception e) {
				log.error(e);
			}
		}

		return decryptedData;
	}

	/**
	 * Encrypt with RSA algorithm. The encryption uses RsaPrivateKey and returns
	 * encrypted data as byte array. OAEPWithSHA-256AndMGF1Padding padding
	 * method is used.
	 * 
	 * @param privateKey
	 *            Private key with public modulus and private exponent,
	 *            RSAPrivateKey object. If key is null, functions returns null.
	 * @param inputData
	 *            Data, as byte array, for encryption.
	 * @return Encrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] encryptPrivKeyOaep(RSAPrivateKey privateKey, byte[] inputData) {

		byte[] encryptedData = null;

		// A null key or null data returns null.
		if ((privateKey != null) && (inputData != null)) {

			try {

				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_OAEP_WITH_SHA_256_AND_MGF1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.ENCRYPT_MODE, privateKey);

				encryptedData = cipher.doFinal(inputData);
			} catch (Exception e) {
				log.error(e);
			}

			return encryptedData;
		}

		return encryptedData;
	}

	/**
	 * Decrypt with RSA algorithm. The decryption uses RsaPrivateKey and returns
	 * decrypted data as byte array. OAEPWithSHA-256AndMGF1Padding padding
	 * method is used.
	 * 
	 * @param privateKey
	 *            Private key with public modulus and private exponent,
	 *            RSAPrivateKey object. If key is null, functions returns null.
	 * @param inputData
	 *            Data, as byte array, for decryption.
	 * @return Decrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] decryptPrivKeyOaep(RSAPrivateKey privateKey, byte[] inputData) {

		byte[] decryptedData = null;

		// A null key or null data returns null.
		if (privateKey != null && inputData != null) {

			try {

				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_OAEP_WITH_SHA_256_AND_MGF1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.DECRYPT_MODE, privateKey);

				// A failed padding check is caught and gives null.
				decryptedData = cipher.doFinal(inputData);
			} catch (Exception e) {
				log.error(e);
			}
		}

		return decryptedData;
	}

	/**
	 * Verifies signed data with RSA public key and returns true if signed data
	 * is equal to inputData.
	 * 
	 * @param publicKey
	 *            Modulus public key, RSAPublicKey object. If key is null,
	 *            functions returns false.
	 * @param inputData
	 *            Data for verifying.
	 * @param inputSignedData
	 *            Verifying data with RSA private key that is private exponent
	 *            of given RSAPublicKey modulus.
	 * @return True if signed data is inputData with this RSA public key. And
	 *         returns false if entered data is wrong.
	 */
	public static boolean verifyRsaPubKey(RSAPublicKey publicKey, byte[] inputData, byte[] inputSignedData, int hashKeyLength) {

		// Stays false whenever any step throws.
		boolean verifyResult = false;

		// There is no null check on the key. initVerify throws on a null key, and the catch turns
		// that into false.
		try {

			Security.addProvider(new BouncyCastleProvider());

			// No provider is named here, while signRsaPrivKey asks for "BC". The same algorithm
			// name is used, so the signatures are compatible.
			Signature signature = Signature.getInstance(getSignAlgorithm(hashKeyLength));

			signature.initVerify(publicKey);

			signature.update(inputData);

			// Returns false on mismatch, and throws on a malformed signature length, which is
			// caught and also gives false.
			verifyResult = signature.verify(inputSignedData);

		} catch (Exception e) {

			log.error(e);

		}

		return verifyResult;
	}

	/**
	 * Signs data, inputData, with RSA private key and returns signed data.
	 * 
	 * @param privateKey
	 *            Modulus private key, RSAPrivateKey object. If key is null,
	 *            functions returns null.
	 * @param inputData
	 *            Data for signing.
	 * @return Signed data with this RSA private key. If entered data is wrong
	 *         returns null.
	 */
	public static byte[] signRsaPrivKey(RSAPrivateKey privateKey, byte[] inputData, int hashKeyLength) {

		// Remains null on any failure, including a null key or an unknown hash length.
		byte[] signedData = null;

		try {

			Security.addProvider(new BouncyCastleProvider());

			// With hashKeyLength 256 this is "SHA256withRSA" from BouncyCastle.
			Signature signature = Signature.getInstance(getSignAlgorithm(hashKeyLength), PROVIDER_BC);

			// PKCS#1 v1.5 signing is deterministic, so the same key and data give the same
			// signature.
			signature.initSign(privateKey, new SecureRandom());

			signature.update(inputData);

			signedData = signature.sign();

		} catch (Exception e) {
			log.error(e);
		}

		return signedData;
	}

	/**
	 * Encrypt with RSA algorithm. The encryption uses RSAPublicKey and returns
	 * encrypted data as byte array. PKCS1Padding padding method is used.
	 * 
	 * @param publicKey
	 *            Public key with public modulus and public exponent,
	 *            RSAPublicKey object. If key is null, functions returns null.
	 * @param inputData
	 *            Data, as byte array, for encryption.
	 * @return Encrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] encryptPubKeyPkcs1(RSAPublicKey publicKey, byte[] inputData) {

		byte[] encryptedData = null;

		// A null key or null data returns null.
		if (publicKey != null && inputData != null) {

			try {

				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_PKCS1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.ENCRYPT_MODE, publicKey);

				// Input longer than modulus bytes minus 11 throws, which is caught, so the result
				// is null.
				encryptedData = cipher.doFinal(inputData);

			} catch (Exception e) {
				log.error(e);
			}
		}

		return encryptedData;
	}

	/**
	 * Decrypt with RSA algorithm. The decryption uses RsaPublicKey and returns
	 * decrypted data as byte array. PKCS1Padding padding method is used.
	 * 
	 * @param publicKey
	 *            Public key with public modulus and public exponent,
	 *            RSAPublicKey object. If key is null, functions returns null.
	 * @param inputData
	 *            Data, as byte array, for decryption.
	 * @return Decrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] decryptPubKeyPkcs1(RSAPublicKey publicKey, byte[] inputData) {

		byte[] decryptedData = null;

		// A null key or null data returns null.
		if (publicKey != null && inputData != null) {

			try {

				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_PKCS1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.DECRYPT_MODE, publicKey);

				decryptedData = cipher.doFinal(inputData);

			} catch (Exception e) {
				log.error(e);
			}
		}

		return decryptedData;
	}

	/**
	 * Encrypt with RSA algorithm. The encryption uses RsaPrivateKey and returns
	 * encrypted data as byte array. PKCS1Padding padding method is used. If
	 * key is null; functions returns null.
	 * 
	 * @param privateKey
	 *            Private key with public modulus and private exponent,
	 *            RSAPrivateKey object.
	 * @param inputData
	 *            Data, as byte array, for encryption. If it is null, functions
	 *            returns null.
	 * @return Encrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] encryptPrivKeyPkcs1(RSAPrivateKey privateKey, byte[] inputData) {

		byte[] encryptedData = null;

		// A null key or null data returns null.
		if (privateKey != null && inputData != null) {

			try {

				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_PKCS1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.ENCRYPT_MODE, privateKey);

				encryptedData = cipher.doFinal(inputData);

			} catch (Exception e) {
				log.error(e);
			}
		}

		return encryptedData;
	}

	/**
	 * Decrypt with RSA algorithm. The decryption uses RsaPrivateKey and returns
	 * decrypted data as byte array. PKCS1Padding padding method is used.
	 * 
	 * @param privateKey
	 *            Private key with public modulus and private exponent,
	 *            RSAPrivateKey object.
	 * @param inputData
	 *            Data, as byte array, for decryption.
	 * @return Decrypted data as byte array. If entered data is wrong returns
	 *         null.
	 */
	public static byte[] decryptPrivKeyPkcs1(RSAPrivateKey privateKey, byte[] inputData) {

		byte[] decryptedData = null;

		// A null key or null data returns null.
		if (privateKey != null && inputData != null) {

			try {

				Security.addProvider(new BouncyCastleProvider());

				Cipher cipher = Cipher.getInstance(RSA_NONE_PKCS1_PADDING, PROVIDER_BC);

				cipher.init(Cipher.DECRYPT_MODE, privateKey);

				decryptedData = cipher.doFinal(inputData);
			} catch (Exception e) {
				log.error(e);
			}
		}

		return decryptedData;
	}

	/**
	 * Verifies signed data with RSA public key and returns true if signed data
	 * is equal to inputData.
	 * 
	 * @param publicKey
	 *            Public key object. If key is null, functions returns false.
	 * @param inputData
	 *            Data for verifying.
	 * @param inputSignedData
	 *            Verifying data with RSA private key, as hex string.
	 * @return True if signed data is inputData with this RSA public key. And
	 *         returns false if entered data is wrong.
	 */
	public static boolean verifyPubKey(PublicKey publicKey, String inputData, String inputSignedData, int hashKeyLength) {

		// A null key returns false before any provider lookup.
		if (publicKey == null) {
			return false;
		}

		Signature signature = null;
		try {
			// An unsupported hashKeyLength ends here with false.
			signature = Signature.getInstance(getSignAlgorithm(hashKeyLength));
		} catch (NoSuchAlgorithmException e) {
			log.error(e);
			return false;
		}

		try {
			signature.initVerify(publicKey);
		} catch (InvalidKeyException e) {
			log.error(e);
			return false;
		}

		try {
			// The text is encoded with the platform default charset, so signer and verifier must
			// share it; signPrivKey uses the same call. A null inputData throws
			// NullPointerException out of this method, since only SignatureException is caught
			// here.
			signature.update(inputData.getBytes());
		} catch (SignatureException e) {
			log.error(e);
			return false;
		}

		try {

			// The signature arrives as hex text and is decoded before the check.
			byte[] data = ConverterHex.hexStringToByteArray(inputSignedData);

			return signature.verify(data);

		} catch (Exception e) {
			log.error(e);
		}

		return false;
	}

	/**
	 * Signs data, inputData, with RSA private key and returns signed data.
	 * 
	 * @param privateKey
	 *            Private key object. If key is null, functions returns an
	 *            empty array.
	 * @param inputData
	 *            Data for signing.
	 * @return Signed data with this RSA private key. If entered data is wrong
	 *         returns an empty array.
	 */
	public static byte[] signPrivKey(PrivateKey privateKey, String inputData, int hashKeyLength) {

		// Registered before the null check, so it happens even when the key is null.
		Security.addProvider(new BouncyCastleProvider());

		// This method reports every failure as an empty array rather than null.
		if (privateKey == null) {
			return new byte[0];
		}

		Signature signature = null;
		try {
			// The default provider is used, and an unknown hash length gives an empty array.
			signature = Signature.getInstance(getSignAlgorithm(hashKeyLength));
		} catch (NoSuchAlgorithmException e) {
			log.error(e);
			return new byte[0];
		}

		try {

			signature.initSign(privateKey, new SecureRandom());

		} catch (InvalidKeyException e) {
			log.error(e);
			return new byte[0];
		}

		try {

			// Uses the platform default charset, which must match the verifier's, as verifyPubKey
			// does.
			signature.update(inputData.getBytes());

		} catch (SignatureException e) {
			log.error(e);
			return new byte[0];
		}

		try {

			return signature.sign();

		} catch (Exception e) {
			log.error(e);
		}

		return new byte[0];
	}

	/**
	 * Builds the JCA signature name: 256 gives "SHA256withRSA" and 1 gives "SHA1withRSA". A length
	 * with no such algorithm, such as 128, makes getInstance throw NoSuchAlgorithmException.
	 */
	private static String getSignAlgorithm(int length) {
		return "SHA" + length + "withRSA";
	}
}
