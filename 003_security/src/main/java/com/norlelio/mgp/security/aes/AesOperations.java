/*
 * Supplies the AES and HMAC-SHA256 primitives the mode wrappers call: key generation and
 * derivation, AES/CBC with or without PKCS5 padding, and computing or verifying HMAC-SHA256 tags
 * over bytes, hex or UTF-8 text. Every method is static and builds its own Cipher, Mac or
 * KeyGenerator per call, so only the logger and the algorithm name are shared. The HMAC methods
 * check nulls and key length before their try block, throwing ParametresException with
 * NULLABLE_ERROR or HASH_LENGTH_ERROR. Later JCE failures in the cipher and HMAC methods become
 * ParametresException with UNEXPECTED_VALUE, and each verify method recomputes the tag with the
 * same encodings as its matching compute method.
 */
package com.norlelio.mgp.security.aes;

import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

/**
 * NO PADDING And PKCS5PADDING Options
 *
 *
 */

public class AesOperations {

    /**
     * Names both the Mac instance and each SecretKeySpec, so every key is tagged for the Mac it
     * initialises.
     */
    private final static String HMAC_SHA256 = "HmacSHA256";

    private static Logger log = Logger.getLogger(AesOperations.class);

    private AesOperations() {

    }

    /*
    * Generates random 32 byte 256 bit keys.
    * */
    public static String generateRandomAes256Key() {

        try {
            // Registers BouncyCastle so the "BC" lookup can succeed; repeat calls leave the
            // provider list unchanged because addProvider skips a provider already installed.
            Security.addProvider(new BouncyCastleProvider());
            KeyGenerator keyGen = KeyGenerator.getInstance("AES", "BC");

            // 256 bits gives a 32-byte key, the length the byte-array HMAC methods require.
            keyGen.init(256);
            Key secretKey = keyGen.generateKey();

            return ConverterHex.byteArrayToHexString(secretKey.getEncoded());
        } catch (Exception e) {
            // Failures are only logged, so the caller gets null and must check for it.
            log.error(e);
        }
        return null;
    }

    /* Generates a 32 byte key as a 64 char hex string */
    public static String generateAes256KeyFromString(String key) throws ParametresException {

        // Works on the hex form of the text, so the padding below repeats hex characters and the
        // result stays a hex string.
        String hexKey = ConverterHex.stringToHexString(key);

        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(hexKey);

        // Short hex text is repeated until it passes 64 characters: for 6 characters, appendCount
        // = 64 / 6 + 1 = 11, giving 12 copies or 72 characters before the cut. An empty string
        // makes this division throw ArithmeticException.
        if (hexKey.length() < 64) {
            int appendCount = (64 / hexKey.length()) + 1;

            for (int i = 0; i < appendCount; i++) {
                keyBuilder.append(hexKey);
            }
        }
        // Keeps exactly the first 64 characters, so longer input is truncated and the same text
        // always yields the same key.
        hexKey = keyBuilder.substring(0, 64);

        return hexKey;
    }

    /**
     * Runs one complete AES/CBC/NoPadding operation, with encryptionMode being Cipher.ENCRYPT_MODE
     * or Cipher.DECRYPT_MODE. The message length must be a multiple of 16, or doFinal fails.
     */
    public static byte[] opCbcNoPadding(final int encryptionMode, final byte[] key, final byte[] iv, final byte[] message) throws ParametresException {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpecified = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpecified = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(encryptionMode, secretKeySpecified, ivSpecified);
            // doFinal handles the whole message in one call, so the result covers every block and
            // the cipher is not reused.
            result = cipher.doFinal(message);
        } catch (Exception e) {
            // Bad key or IV sizes, wrong block lengths and provider errors all end here, with the
            // original exception kept as the cause.
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
        return result;
    }

    /**
     * Same flow as opCbcNoPadding, but padding is added on encrypt and checked and stripped on
     * decrypt, so any message length can be encrypted.
     */
    public static byte[] opCbcPkcs5Padding(final int encryptionMode, final byte[] key, final byte[] iv, final byte[] message) throws ParametresException {
        byte[] result = null;
        try {
            SecretKeySpec secretKeySpecified = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpecified = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(encryptionMode, secretKeySpecified, ivSpecified);
            result = cipher.doFinal(message);
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
        return result;
    }


    /**
     * Returns the raw 32-byte HMAC-SHA256 tag; the key must be exactly 32 bytes although HMAC
     * itself accepts any length.
     */
    public static byte[] hmacSHA256(byte[] key, byte[] data) throws ParametresException {
        byte[] result = null;
        if (key == null || data == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        if (key.length != 32)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(key, HMAC_SHA256);
            sha256HMAC.init(secretKey);
            result = sha256HMAC.doFinal(data);
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
        return result;
    }

    public static boolean verifyHmacSHA256(byte[] key, byte[] data, byte[] hmac) throws ParametresException {
        if (key == null || data == null || hmac == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        if (key.length != 32)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(key, HMAC_SHA256);
            sha256HMAC.init(secretKey);
            // MessageDigest.isEqual returns false for arrays of different length rather than
            // throwing, so a truncated tag simply fails verification.
            return MessageDigest.isEqual(sha256HMAC.doFinal(data), hmac);
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
    }

    public static String hmacSHA256Base64(byte[] key, byte[] data) throws ParametresException {
        if (key == null || data == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        if (key.length != 32)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(key, HMAC_SHA256);
            sha256HMAC.init(secretKey);
            // Same tag as hmacSHA256(byte[], byte[]), returned Base64-encoded.
            return Base64.toBase64String(sha256HMAC.doFinal(data));
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
    }

    /**
     * Unlike hmacSHA256Base64, data here is hex text decoded to bytes, and the key comes as hex
     * text that must be 64 characters long. The expected hmac is Base64-decoded before comparison.
     */
    public static boolean verifyHmacSHA256Base64(String saltKey, String data, String hmac) throws ParametresException {
        if (saltKey == null || data == null || hmac == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        if (saltKey.length() != 64)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(ConverterHex.hexStringToByteArray(saltKey), HMAC_SHA256);
            sha256HMAC.init(secretKey);
            return MessageDigest.isEqual(sha256HMAC.doFinal(ConverterHex.hexStringToByteArray(data)), Base64.decode(hmac));
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
    }

    public static String hmacSHA256Hex(String keyHex, String dataHex) throws ParametresException {
        if (keyHex == null || dataHex == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        // The length rule is checked on the hex text before any decoding.
        if (keyHex.length() != 64)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(ConverterHex.hexStringToByteArray(keyHex), HMAC_SHA256);
            sha256HMAC.init(secretKey);
            return ConverterHex.byteArrayToHexString(sha256HMAC.doFinal(ConverterHex.hexStringToByteArray(dataHex)));
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
    }

    public static boolean verifyHmacSHA256Hex(String keyHex, String dataHex, String hmacHex) throws ParametresException {
        if (keyHex == null || dataHex == null || hmacHex == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        if (keyHex.length() != 64)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(ConverterHex.hexStringToByteArray(keyHex), HMAC_SHA256);
            sha256HMAC.init(secretKey);
            return MessageDigest.isEqual(sha256HMAC.doFinal(ConverterHex.hexStringToByteArray(dataHex)), ConverterHex.hexStringToByteArray(hmacHex));
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
    }

    /**
     * Data is taken as UTF-8 text, not hex, while key and result are hex; verifyHmacSHA256(String,
     * String, String) recomputes the tag the same way.
     */
    public static String hmacSHA256(String keyHex, String data) throws ParametresException {
        if (keyHex == null || data == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        if (keyHex.length() != 64)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(ConverterHex.hexStringToByteArray(keyHex), HMAC_SHA256);
            sha256HMAC.init(secretKey);
            return ConverterHex.byteArrayToHexString(sha256HMAC.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
    }

    public static boolean verifyHmacSHA256(String keyHex, String data, String hmac) throws ParametresException {
        if (keyHex == null || data == null || hmac == null)
            throw new ParametresException(ParameterErrorCode.NULLABLE_ERROR);
        if (keyHex.length() != 64)
            throw new ParametresException(ParameterErrorCode.HASH_LENGTH_ERROR);
        try {
            Mac sha256HMAC = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKey = new SecretKeySpec(ConverterHex.hexStringToByteArray(keyHex), HMAC_SHA256);
            sha256HMAC.init(secretKey);
            // The expected tag is hex-decoded, so a tag from hmacSHA256(String, String) verifies
            // only with the same key and identical text.
            return MessageDigest.isEqual(sha256HMAC.doFinal(data.getBytes(StandardCharsets.UTF_8)), ConverterHex.hexStringToByteArray(hmac));
        } catch (Exception e) {
            throw new ParametresException(e, ParameterErrorCode.UNEXPECTED_VALUE);
        }
    }

}
