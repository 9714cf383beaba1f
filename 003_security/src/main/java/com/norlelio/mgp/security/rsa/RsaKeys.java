package com.norlelio.mgp.security.rsa;

import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * RSA key operation functions.
 */
public class RsaKeys {

    /**
     * Static helpers that build RSA keys from hex strings, unsigned byte arrays or base64
     * encodings; the class keeps no state.
     */
    private static Logger log = Logger.getLogger(RsaKeys.class);

    /**
     * Only static methods are offered, so no instances are created.
     */
    private RsaKeys() {
    }

    /**
     * Returns RsaPublicKey object for hex string public key data and public exponent.
     * 
     * @param publicModulus Public key data as hex string.
     * @param publicExponent Public exponent as hex string.
     * @return RsaPublicKey object for hex string public key data and public exponent. If key creation fails returns
     *         null.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static RSAPublicKey getRsaPublicKey(String publicModulus, String publicExponent) throws ParametresException {

        // Stays null if the key factory rejects the spec, and that null is what gets returned.
        RSAPublicKey pubKey = null;
        // Registering BouncyCastle is needed before asking for the "BC" provider, or getInstance
        // throws NoSuchProviderException. A repeated call adds nothing, since addProvider skips a
        // provider whose name is already installed.
        Security.addProvider(new BouncyCastleProvider());

        BigInteger publicExponentBigInteger = null;
        BigInteger modulusBigInteger = null;

        try {

            // Radix 16 parsing. A null, empty or non-hex string throws, and that becomes a
            // ParametresException. A leading '-' is accepted and gives a negative value.
            publicExponentBigInteger = new BigInteger(publicExponent, 16);
            modulusBigInteger = new BigInteger(publicModulus, 16);

        } catch (Exception e) {

            // Only parsing errors reach the caller as exceptions; key creation errors below are
            // logged and give null instead.
            throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
        }

        // Failures from here on return null rather than throwing, so callers must check the
        // result.
        try {

            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulusBigInteger, publicExponentBigInteger);

            // The "BC" provider is named explicitly, which is why it is registered above.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");

            pubKey = (RSAPublicKey) keyFactory.generatePublic(spec);

        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            log.error(e);
        }

        return pubKey;
    }

    /**
     * Returns RsaPublicKey object for byte array public key data and hex string public exponent.
     * 
     * @param publicModulus Public key data as byte array.
     * @param publicExponent Public exponent as hex string.
     * @return RSAPublicKey object for byte array public modulus and hex string public exponent. If key creation fails
     *         returns null.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static RSAPublicKey getRsaPublicKey(byte[] publicModulus, String publicExponent) throws ParametresException {

        RSAPublicKey pubKey = null;
        Security.addProvider(new BouncyCastleProvider());

        BigInteger publicExponentBigInteger = null;
        BigInteger modulusBigInteger = null;

        try {

            // The exponent is hex text while the modulus is raw bytes in this overload.
            publicExponentBigInteger = new BigInteger(publicExponent, 16);

            // Signum 1 reads the bytes as an unsigned big-endian magnitude, so {0xFF} gives 255,
            // not -1. An empty array gives zero, and a null array throws, which is turned into a
            // ParametresException.
            modulusBigInteger = new BigInteger(1, publicModulus);

        } catch (Exception e) {

            throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
        }

        try {

            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulusBigInteger, publicExponentBigInteger);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");

            pubKey = (RSAPublicKey) keyFactory.generatePublic(spec);

        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            log.error(e);
        }

        return pubKey;
    }

    /**
     * Returns RSAPublicKey for base64 public key string.
     * 
     * @param base64PublicKey Base64 public key string.
     * @return RsaPublicKey for base64 key string, or null on failure.
     */
    public static RSAPublicKey getRsaPublicKey(String base64PublicKey) {

        // Returned as null when decoding or key generation fails.
        RSAPublicKey publicKey = null;

        try {

            // This overload catches every exception, so bad base64, a null string or a missing
            // provider all end in a logged error and a null result.
            Security.addProvider(new BouncyCastleProvider());

            KeyFactory kf = KeyFactory.getInstance("RSA", "BC");

            // The bytes must be an X.509 SubjectPublicKeyInfo encoding, the same form
            // getBase64RsaPublicKey produces.
            publicKey = (RSAPublicKey) kf.generatePublic(new X509EncodedKeySpec(DatatypeConverter
                    .parseBase64Binary(base64PublicKey)));

        } catch (Exception e) {
            log.error(e);
        }

        return publicKey;
    }

    /**
     * Returns base64 public key string for java security public key.
     * 
     * @param rsaPublicKey Java security public key.
     * @return Base64 public key string.
     */
    public static String getBase64RsaPublicKey(RSAPublicKey rsaPublicKey) {
        // getEncoded gives the X.509 encoding, so the output can be read back by
        // getRsaPublicKey(String). A null key throws NullPointerException.
        return DatatypeConverter.printBase64Binary(rsaPublicKey.getEncoded());
    }

    /**
     * Returns RSAPrivateKey object for hex string private modulus and private exponent.
     * 
     * @param privateModulus Private key data as hex string.
     * @param privateExponent Private exponent as hex string.
     * @return RSAPrivateKey object for hex string private modulus and private exponent. If key creation fails
     *         returns null.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static RSAPrivateKey getRsaPrivateKey(String privateModulus, String privateExponent)
            throws ParametresException {

        // Returned as null when the factory rejects the spec.
        RSAPrivateKey privateKey = null;
        Security.addProvider(new BouncyCastleProvider());

        BigInteger privateExponentBigInteger = null;
        BigInteger modulusBigInteger = null;

        try {

            privateExponentBigInteger = new BigInteger(privateExponent, 16);
            modulusBigInteger = new BigInteger(privateModulus, 16);

        } catch (Exception e) {

            throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);

        }

        try {

            // The spec holds only the modulus and private exponent, with no CRT parameters, so the
            // key is a plain RSAPrivateKey.
            RSAPrivateKeySpec spec = new RSAPrivateKeySpec(modulusBigInteger, privateExponentBigInteger);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");

            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(spec);

        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            log.error(e);
        }

        return privateKey;
    }

    /**
     * Returns RSAPrivateKey object for byte array private modulus and private exponent.
     * 
     * @param privateModulus Private key data as byte array.
     * @param privateExponent Private exponent as byte array.
     * @return RSAPrivateKey object for byte array private modulus and private exponent. If key creation fails
     *         returns null.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static RSAPrivateKey getRsaPrivateKey(byte[] privateModulus, byte[] privateExponent)
            throws ParametresException {

        RSAPrivateKey privateKey = null;
        Security.addProvider(new BouncyCastleProvider());

        BigInteger privateExponentBigInteger = null;
        BigInteger modulusBigInteger = null;

        try {

            // Both arrays are read as unsigned big-endian magnitudes. An empty array gives zero,
            // and a null array becomes a ParametresException.
            privateExponentBigInteger = new BigInteger(1, privateExponent);
            modulusBigInteger = new BigInteger(1, privateModulus);

        } catch (Exception e) {

            throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);

        }

        try {

            // Built from the modulus and private exponent only.
            RSAPrivateKeySpec spec = new RSAPrivateKeySpec(modulusBigInteger, privateExponentBigInteger);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");

            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(spec);

        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            log.error(e);
        }

        return privateKey;
    }

    /**
     * Restore base64 encoded RSA private key to RSAPrivateKey.
     * 
     * @param base64RsaPrivateKey base64 RSA private Key.
     * @return RSAPrivateKey object, or null on failure.
     */
    public static RSAPrivateKey getRsaPrivateKey(String base64RsaPrivateKey) {

        RSAPrivateKey privateKey = null;

        try {

            // Every exception is caught here, so a malformed or null input yields a logged error
            // and null.
            Security.addProvider(new BouncyCastleProvider());

            KeyFactory kf = KeyFactory.getInstance("RSA", "BC");
            // The input must be a PKCS#8 encoding, the form getBase64RsaPrivateKey produces.
            privateKey = (RSAPrivateKey) kf.generatePrivate(new PKCS8EncodedKeySpec(DatatypeConverter
                    .parseBase64Binary(base64RsaPrivateKey)));

        } catch (Exception e) {

            log.error(e);
        }

        return privateKey;
    }

    /**
     * Returns base64 private key for RSAPrivateKey
     * 
     * @param rsaPrivateKey java security RSA private key.
     * @return base64 private key.
     */
    public static String getBase64RsaPrivateKey(RSAPrivateKey rsaPrivateKey) {
        // getEncoded gives PKCS#8, readable by getRsaPrivateKey(String). A null key throws
        // NullPointerException.
        return DatatypeConverter.printBase64Binary(rsaPrivateKey.getEncoded());
    }

    /**
     * Returns PublicKey object for hex string public modulus and public exponent.
     * 
     * @param publicModulus Public key data as hex string.
     * @param publicExponent Public exponent as hex string.
     * @return PublicKey object for hex string public modulus and public exponent. If key creation fails returns null
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static PublicKey getPublicKey(String publicModulus, String publicExponent) throws ParametresException {

        // Stays null if key generation fails.
        PublicKey pubKey = null;

        BigInteger publicExponentBigInteger = null;
        BigInteger modulusBigInteger = null;

        try {

            publicExponentBigInteger = new BigInteger(publicExponent, 16);
            modulusBigInteger = new BigInteger(publicModulus, 16);

        } catch (Exception e) {

            throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
        }

        try {

            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulusBigInteger, publicExponentBigInteger);

            // No provider is named, so the first installed provider supporting RSA is used and
            // BouncyCastle does not need registering. That is also why NoSuchProviderException is
            // absent from the catch below.
            KeyFactory factory = KeyFactory.getInstance("RSA");

            pubKey = factory.generatePublic(spec);

        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            log.error(e);
        }

        return pubKey;
    }

    /**
     * Returns PublicKey for base64 public key string.
     * 
     * @param base64PublicKey Base64 public key string.
     * @return PublicKey for base64 key string, or null on failure.
     */
    public static PublicKey getPublicKey(String base64PublicKey) {

        PublicKey publicKey = null;

        try {

            // This uses the default provider, unlike the RSAPublicKey variant, which asks for
            // "BC".
            KeyFactory kf = KeyFactory.getInstance("RSA");

            // Expects X.509 SubjectPublicKeyInfo bytes. Any failure is logged and null is
            // returned.
            publicKey = kf.generatePublic(new X509EncodedKeySpec(DatatypeConverter.parseBase64Binary(base64PublicKey)));

        } catch (Exception e) {
            log.error(e);
        }

        return publicKey;
    }

    /**
     * Returns base64 public key string for java security public key.
     * 
     * @param publicKey Java security public key.
     * @return Base64 public key string.
     */
    public static String getBase64PublicKey(PublicKey publicKey) {
        // A null key throws NullPointerException.
        return DatatypeConverter.printBase64Binary(publicKey.getEncoded());
    }

    /**
     * Returns PrivateKey object for hex string private modulus and private exponent.
     * 
     * @param privateModulus Private key data as hex string.
     * @param privateExponent Private exponent as hex string.
     * @return PrivateKey object for hex string private modulus and private exponent.
     * @throws ParametresException if entered data is wrong or key creation fails throws ParametresException.
     */
    public static PrivateKey getPrivateKey(String privateModulus, String privateExponent) throws ParametresException {

        BigInteger privateExponentBigInteger = null;
        BigInteger modulusBigInteger = null;

        try {

            privateExponentBigInteger = new BigInteger(privateExponent, 16);
            modulusBigInteger = new BigInteger(privateModulus, 16);

        } catch (Exception e) {

            throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
        }

        // Unlike the other builders, a key creation failure here is rethrown as
        // ParametresException, so this method never returns null.
        try {

            RSAPrivateKeySpec spec = new RSAPrivateKeySpec(modulusBigInteger, privateExponentBigInteger);

            // This uses the default provider, not "BC".
            KeyFactory factory = KeyFactory.getInstance("RSA");

            PrivateKey privKey = factory.generatePrivate(spec);

            return privKey;

        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {

            throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
        }
    }

    /**
     * Returns PrivateKey for base64 private key string.
     * 
     * @param base64PrivateKey Base64 private key string.
     * @return PrivateKey for base64 key string, or null on failure.
     */
    public static PrivateKey getPrivateKey(String base64PrivateKey) {

        PrivateKey privateKey = null;

        try {

            // Expects PKCS#8 bytes. Any failure is logged and null is returned.
            KeyFactory kf = KeyFactory.getInstance("RSA");

            privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(DatatypeConverter
                    .parseBase64Binary(base64PrivateKey)));

        } catch (Exception e) {
            log.error(e);
        }

        return privateKey;
    }

    /**
     * Returns base64 private key string for java security private key.
     * 
     * @param privateKey Java security private key.
     * @return Base64 private key string.
     */
    public static String getBase64PrivateKey(PrivateKey privateKey) {
        // A null key throws NullPointerException.
        return DatatypeConverter.printBase64Binary(privateKey.getEncoded());
    }
}
