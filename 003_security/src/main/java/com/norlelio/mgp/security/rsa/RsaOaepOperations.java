package com.norlelio.mgp.security.rsa;

import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * RSA functions that work with OAEP padding mode.
 */
public class RsaOaepOperations {

    /**
     * Hex text for the common public exponent 65537 (0x10001), in the form the hex-string key
     * builders accept.
     */
    public static final String DEFAULT_EXPONENT = "10001";

    /**
     * Only static methods are offered, so no instances are created.
     */
    private RsaOaepOperations() {
    }

    /**
     * Encrypt with RSA algorithm, with public key. Uses modulus parameter as public key and exponent parameter as hex
     * string and input data as hex string also. Returns encrypted as hex string.
     * 
     * @param modulusPublic Public key as hex string.
     * @param exponent Public exponent as hex string.
     * @param inputData Data as hex string for encryption.
     * @return Encrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String encryptPubKey(String modulusPublic, String exponent, String inputData)
            throws ParametresException {

        // This may be null if key creation failed. encryptPubKeyOaep returns null for a null key
        // instead of throwing.
        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        // The hex input is decoded to raw bytes before encryption.
        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        // With OAEP and SHA-256 the plaintext is limited to modulus bytes minus 66; for a 2048-bit
        // key that is 256 - 66 = 190 bytes. Longer input gives null.
        byte[] encryptedDataBytes = RsaOperations.encryptPubKeyOaep(publicKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * Encrypt with RSA algorithm, with public key. Uses modulus parameter as public key data byte array and exponent
     * parameter as hex string and input data as hex string also. Returns encrypted data as hex string.
     * 
     * @param modulusPublic Public key as byte array.
     * @param exponent Public exponent as hex string.
     * @param inputData Data as hex string for encryption.
     * @return Encrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String encryptPubKey(byte[] modulusPublic, String exponent, String inputData)
            throws ParametresException {

        // The modulus bytes are read as unsigned, and the exponent is hex text.
        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] encryptedDataBytes = RsaOperations.encryptPubKeyOaep(publicKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * Decrypt with RSA algorithm, with public key. Uses modulus parameter as public key and exponent parameter as hex
     * string and input data as hex string also. Returns decrypted data as hex string.
     * 
     * @param modulusPublic Public key data as hex string.
     * @param exponent Public exponent as hex string.
     * @param inputData Data, as hex string, for decryption.
     * @return Decrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String decryptPubKey(String modulusPublic, String exponent, String inputData)
            throws ParametresException {

        // This may be null if key creation failed, in which case decryptPubKeyOaep returns null.
        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        // The padding must match the one used to encrypt (OAEP with SHA-256), or decryption fails
        // and null comes back.
        byte[] decryptedDataBytes = RsaOperations.decryptPubKeyOaep(publicKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * Decrypt with RSA algorithm, with public key. Uses modulus parameter as public key data as byte array and exponent
     * parameter as hex string and input data as hex string also. Returns decrypted data as hex string.
     * 
     * @param modulusPublic Public key data as byte array.
     * @param exponent Public exponent as hex string.
     * @param inputData Data as hex string for decryption.
     * @return Decrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String decryptPubKey(byte[] modulusPublic, String exponent, String inputData)
            throws ParametresException {

        // The modulus bytes are read as unsigned, and the exponent is hex text.
        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] decryptedDataBytes = RsaOperations.decryptPubKeyOaep(publicKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * Verifies signed data, inputSignedData, with RSA public key, modulusPublic and public exponent, and returns
     * true if signed data is equal to inputData as hex string.
     * 
     * @param modulusPublic Public key data as hex string.
     * @param exponent Public exponent as hex string.
     * @param inputData Data for verifying as hex string.
     * @param inputSignedData Verifying data as hex string.
     * @return True if signed is inputData with this RSA public key, otherwise false.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static boolean rsaVerifyOp(String modulusPublic, String exponent, String inputData, String inputSignedData,
            int hashKeyLength) throws ParametresException {

        // This may be null. In that case verifyRsaPubKey fails inside its try block and returns
        // false.
        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        // The signature scheme is "SHA" + hashKeyLength + "withRSA", so 256 gives SHA256withRSA.
        // That is a PKCS#1 v1.5 signature, not OAEP.
        return RsaOperations.verifyRsaPubKey(publicKey, ConverterHex.hexStringToByteArray(inputData),
                ConverterHex.hexStringToByteArray(inputSignedData), hashKeyLength);
    }

    /**
     * Verifies signed data, inputSignedData, with RSA public key, modulusPublic and public exponent, and returns true
     * if signed data is equal to inputData as hex string.
     * 
     * @param modulusPublic Public key data as byte array.
     * @param exponent Public exponent as hex string.
     * @param inputData Data for verifying as hex string.
     * @param inputSignedData Verifying data as hex string.
     * @return True if signed is inputData with this RSA public key, otherwise false.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     * 
     */
    public static boolean rsaVerifyOp(byte[] modulusPublic, String exponent, String inputData, String inputSignedData,
            int hashKeyLength) throws ParametresException {

        // The modulus bytes are read as unsigned.
        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        // An unsupported hashKeyLength makes the algorithm lookup fail, so the result is false.
        return RsaOperations.verifyRsaPubKey(publicKey, ConverterHex.hexStringToByteArray(inputData),
                ConverterHex.hexStringToByteArray(inputSignedData), hashKeyLength);
    }

    /**
     * Encrypt with RSA algorithm, with private key. Uses modulus parameter as private key data and exponent parameter
     * as hex string and input data as hex string also. Returns encrypted as hex string.
     * 
     * @param modulusPrivate Private key data as hex string.
     * @param privateExponent Private exponent as hex string.
     * @param inputData Data as hex string for encryption.
     * @return Encrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String encryptPrivKey(String modulusPrivate, String privateExponent, String inputData)
            throws ParametresException {

        // This may be null if the factory rejected the spec. encryptPrivKeyOaep returns null for a
        // null key.
        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        // Uses the same OAEP SHA-256 transformation as the public-key methods, so the same size
        // limit of modulus bytes minus 66 applies.
        byte[] encryptedDataBytes = RsaOperations.encryptPrivKeyOaep(privateKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * Encrypt with RSA algorithm, with private key. Uses modulus and exponent parameters as private key data byte
     * arrays and input data as hex string. Returns encrypted data as hex string.
     * 
     * @param modulusPrivate Private key as byte array.
     * @param privateExponent Private exponent as byte array.
     * @param inputData Data as hex string for encryption.
     * @return Encrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String encryptPrivKey(byte[] modulusPrivate, byte[] privateExponent, String inputData)
            throws ParametresException {

        // Both arrays are read as unsigned big-endian values.
        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] encryptedDataBytes = RsaOperations.encryptPrivKeyOaep(privateKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * Decrypt with RSA algorithm, with private key. Uses modulus parameter as private key data and exponent parameter
     * as hex string and input data as hex string also. Returns decrypted data as hex string.
     * 
     * @param modulusPrivate Private key data as hex string.
     * @param privateExponent Private exponent as hex string.
     * @param inputData Data, as hex string, for decryption.
     * @return Decrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String decryptPrivKey(String modulusPrivate, String privateExponent, String inputData)
            throws ParametresException {

        // This may be null, in which case decryptPrivKeyOaep returns null.
        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        // The input must be OAEP SHA-256 ciphertext made with the matching public key, or null
        // comes back.
        byte[] decryptedDataBytes = RsaOperations.decryptPrivKeyOaep(privateKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * Decrypt with RSA algorithm, with private key. Uses modulus and exponent parameters as private key data byte
     * arrays and input data as hex string. Returns decrypted data as hex string.
     * 
     * @param modulusPrivate Private key as byte array.
     * @param privateExponent Private exponent as byte array.
     * @param inputData Data as hex string for decryption.
     * @return Decrypted data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String decryptPrivKey(byte[] modulusPrivate, byte[] privateExponent, String inputData)
            throws ParametresException {

        // Both arrays are read as unsigned big-endian values.
        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] decryptedDataBytes = RsaOperations.decryptPrivKeyOaep(privateKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * Signs data, inputData, with RSA private key and returns signed data as hex string.
     * 
     * @param modulusPrivate Private key data as hex string.
     * @param privateExponent Private exponent as hex string.
     * @param inputData Data for signing as hex string.
     * @return Signed data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String rsaSignOp(String modulusPrivate, String privateExponent, String inputData, int hashKeyLength)
            throws ParametresException {

        // This may be null. signRsaPrivKey then fails inside its try block and returns null.
        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        // With hashKeyLength 256 this signs with SHA256withRSA from the "BC" provider.
        byte[] signedBytes = RsaOperations.signRsaPrivKey(privateKey,
                ConverterHex.hexStringToByteArray(inputData), hashKeyLength);

        return ConverterHex.byteArrayToHexString(signedBytes);
    }

    /**
     * Signs data, inputData, with RSA private key and returns signed data as hex string.
     * 
     * @param modulusPrivate Private key as byte array.
     * @param privateExponent Private exponent as byte array.
     * @param inputData Data for signing as hex string.
     * @return Signed data as hex string.
     * @throws ParametresException if entered data is wrong throws ParametresException.
     */
    public static String rsaSignOp(byte[] modulusPrivate, byte[] privateExponent, String inputData, int hashKeyLength)
            throws ParametresException {

        // Both arrays are read as unsigned big-endian values.
        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] signedBytes = RsaOperations.signRsaPrivKey(privateKey,
                ConverterHex.hexStringToByteArray(inputData), hashKeyLength);

        return ConverterHex.byteArrayToHexString(signedBytes);
    }

}
