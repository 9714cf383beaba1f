package com.norlelio.mgp.security.rsa;

import com.norlelio.mgp.security.hash.HashOperations;
import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * This class contains public and private key rsa operations with pkcs1 padding
 */
public class RsaPkcs1Operations {

    /**
     * default rsa public key exponent
     */
    public static final String DEFAULT_EXPONENT = "10001";

    /**
     * private constructor
     */
    private RsaPkcs1Operations() {
    }

    /**
     * encrypt the given data with chosen public key in byte with given modulus,
     * exponent
     *
     * @param modulusPublic is in hex string
     * @param exponent      is in hex string
     * @param inputData     input data
     * @return encrypted data
     * @throws ParametresException
     */
    public static String encryptPubKey(String modulusPublic, String exponent, String inputData) throws ParametresException {

        // Every method here follows the same steps: build the key from its parts, hex-decode the
        // input, run the PKCS#1 operation in RsaOperations, then hex-encode the result. Callers
        // only ever pass and receive hex strings.
        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] encryptedDataBytes = RsaOperations.encryptPubKeyPkcs1(publicKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * decrypt the given data with chosen public key in byte with given modulus,
     * exponent
     *
     * @param modulusPublic is in hex string
     * @param exponent      is in hex string
     * @param inputData     input data
     * @return decrypted data
     * @throws ParametresException
     */
    public static String decryptPubKey(String modulusPublic, String exponent, String inputData) throws ParametresException {

        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] decryptedDataBytes = RsaOperations.decryptPubKeyPkcs1(publicKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * encrypt the given data with chosen public key in byte with given modulus,
     * exponent
     *
     * @param modulusPublic is in byte array
     * @param exponent      is in hex string
     * @param inputData     input data
     * @return encrypted data
     * @throws ParametresException
     */
    public static String encryptPubKey(byte[] modulusPublic, String exponent, String inputData) throws ParametresException {

        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] encryptedDataBytes = RsaOperations.encryptPubKeyPkcs1(publicKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * decrypt the given data with chosen public key in byte with given modulus,
     * exponent
     *
     * @param modulusPublic is in byte array
     * @param exponent      is in hex string
     * @param inputData     input data
     * @return decrypted data
     * @throws ParametresException
     */
    public static String decryptPubKey(byte[] modulusPublic, String exponent, String inputData) throws ParametresException {

        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] decryptedDataBytes = RsaOperations.decryptPubKeyPkcs1(publicKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * @param modulusPublic
     * @param exponent
     * @param inputData         hex string
     * @param inputSignedData   hex string
     * @param hashKeyLength     byte
     * @return
     */
    public static boolean verifyOp(String modulusPublic, String exponent, String inputData, String inputSignedData, int hashKeyLength) throws ParametresException {

        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        // Both the message and the signature arrive as hex and are decoded here. hashKeyLength is
        // passed through unchanged, so the signer and the verifier must use the same value.
        return RsaOperations.verifyRsaPubKey(publicKey, ConverterHex.hexStringToByteArray(inputData), ConverterHex.hexStringToByteArray(inputSignedData), hashKeyLength);
    }

    /**
     * @param modulusPublic
     * @param exponent
     * @param inputData         hex string
     * @param inputSignedData   hex string
     * @param hashKeyLength     byte
     * @return
     */
    public static boolean verifyOp(byte[] modulusPublic, String exponent, String inputData, String inputSignedData, int hashKeyLength) throws ParametresException {

        RSAPublicKey publicKey = RsaKeys.getRsaPublicKey(modulusPublic, exponent);

        return RsaOperations.verifyRsaPubKey(publicKey, ConverterHex.hexStringToByteArray(inputData), ConverterHex.hexStringToByteArray(inputSignedData), hashKeyLength);
    }

    /**
     * encrypt the given data with chosen private key in byte with given modulus,
     * exponent
     *
     * @param modulusPrivate    is in hex string
     * @param privateExponent   is in hex string
     * @param inputData         input data
     * @return encrypted data
     * @throws ParametresException
     */
    public static String encryptPrivKey(String modulusPrivate, String privateExponent, String inputData) throws ParametresException {

        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] encryptedDataBytes = RsaOperations.encryptPrivKeyPkcs1(privateKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * decrypt the given data with chosen private key in byte with given modulus,
     * exponent
     *
     * @param modulusPrivate    is in hex string
     * @param privateExponent   is in hex string
     * @param inputData         input data
     * @return decrypted data
     * @throws ParametresException
     */
    public static String decryptPrivKey(String modulusPrivate, String privateExponent, String inputData) throws ParametresException {

        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] decryptedDataBytes = RsaOperations.decryptPrivKeyPkcs1(privateKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * encrypt the given data with chosen private key in byte with given modulus,
     * exponent
     *
     * @param modulusPrivate    is in byte array
     * @param privateExponent   is in byte array
     * @param inputData         input data
     * @return encrypted data
     * @throws ParametresException
     */
    public static String encryptPrivKey(byte[] modulusPrivate, byte[] privateExponent, String inputData) throws ParametresException {

        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] encryptedDataBytes = RsaOperations.encryptPrivKeyPkcs1(privateKey, input);

        return ConverterHex.byteArrayToHexString(encryptedDataBytes);
    }

    /**
     * decrypt the given data with chosen private key in byte with given modulus,
     * exponent
     *
     * @param modulusPrivate    is in byte array
     * @param privateExponent   is in byte array
     * @param inputData         input data
     * @return decrypted data
     * @throws ParametresException
     */
    public static String decryptPrivKey(byte[] modulusPrivate, byte[] privateExponent, String inputData) throws ParametresException {

        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] input = ConverterHex.hexStringToByteArray(inputData);

        byte[] decryptedDataBytes = RsaOperations.decryptPrivKeyPkcs1(privateKey, input);

        return ConverterHex.byteArrayToHexString(decryptedDataBytes);
    }

    /**
     * @param modulusPrivate
     * @param privateExponent
     * @param inputData        hex string
     * @param hashKeyLength    byte
     * @return
     */
    public static String signOp(String modulusPrivate, String privateExponent, String inputData, int hashKeyLength) throws ParametresException {

        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        // Only the hex input is decoded here; the key parts go to RsaKeys in the form they were
        // received.
        byte[] signedBytes = RsaOperations.signRsaPrivKey(privateKey, ConverterHex.hexStringToByteArray(inputData), hashKeyLength);

        return ConverterHex.byteArrayToHexString(signedBytes);
    }

    /**
     * @param modulusPrivate
     * @param privateExponent
     * @param inputData        hex string
     * @param hashKeyLength    byte
     * @return
     */
    public static String signOp(byte[] modulusPrivate, byte[] privateExponent, String inputData, int hashKeyLength) throws ParametresException {

        RSAPrivateKey privateKey = RsaKeys.getRsaPrivateKey(modulusPrivate, privateExponent);

        byte[] signedBytes = RsaOperations.signRsaPrivKey(privateKey, ConverterHex.hexStringToByteArray(inputData), hashKeyLength);

        return ConverterHex.byteArrayToHexString(signedBytes);
    }

    /**
     * @param modulusPrivate hex string
     * @param inputData      hex string
     * @return
     * @throws ParametresException sign operation with virtual smart sd using rsa pkcs1v15 with hash length 256
     */
    public static String signVirtualSmardSdOp(String modulusPrivate, String privateExponent, String inputData) throws ParametresException {
        // The value 0x100 is fixed both here and in verifyVirtualSmardSdOp. A signature made here
        // only checks out there while both keep the same value.
        return signOp(modulusPrivate, privateExponent, inputData, 0x100);
    }

    /**
     * @param modulusPublic   hex string
     * @param inputData       hex string
     * @param inputSignedData hex string
     * @return
     * @throws ParametresException verify operation with akis smart sd using rsa pkcs1v15 parameters
     */
    public static boolean verifyAkisSmartSdOp(String modulusPublic, String inputData, String inputSignedData) throws ParametresException {
        // The public exponent is always DEFAULT_EXPONENT here (hex 10001, i.e. 65537), so a key
        // with any other exponent cannot be verified through this method.
        String decryptedData = decryptPubKey(modulusPublic, DEFAULT_EXPONENT, inputSignedData);

        // The recovered payload starts with a two-byte hash length header, the layout
        // RsaRawOperations.rsaSignOp builds. For example, a payload beginning "0100" gives
        // hashKeyLength 256, and the rest must be that hash. A payload shorter than four hex
        // characters makes substring throw instead of returning false. Non-hex characters make
        // Integer.valueOf throw NumberFormatException.
        int hashKeyLength = Integer.valueOf(decryptedData.substring(0, 4), 16);

        String hashData = HashOperations.calculateHashWithLength(inputData, hashKeyLength);

        // String.equals is case-sensitive, so the computed hash and the decrypted hex must come
        // out in the same letter case to match.
        return hashData.equals(decryptedData.substring(4));
    }

    /**
     * @param modulusPublic   hex string
     * @param inputData       hex string
     * @param inputSignedData hex string
     * @return
     * @throws ParametresException verify operation with feitian smart sd using rsa pkcs1v15 parameters
     */
    public static boolean verifyFeitianSmartSdOp(String modulusPublic, String inputData, String inputSignedData) throws ParametresException {

        // Unlike the other verify methods, this one builds a generic PublicKey and hands the hex
        // strings to RsaOperations without decoding them here.
        PublicKey publicKey = RsaKeys.getPublicKey(modulusPublic, DEFAULT_EXPONENT);

        return RsaOperations.verifyPubKey(publicKey, inputData, inputSignedData, 0x01);
    }

    /**
     * @param modulusPublic   hex string
     * @param inputData       hex string
     * @param inputSignedData hex string
     * @return
     * @throws ParametresException verify operation with virtual smart sd using rsa pkcs1v15 with hash length 256
     */
    public static boolean verifyVirtualSmardSdOp(String modulusPublic, String inputData, String inputSignedData) throws ParametresException {
        // Only the public exponent is fixed here. signVirtualSmardSdOp takes the private exponent
        // from the caller, so the pair only verifies when the key was made with exponent 65537.
        return verifyOp(modulusPublic, DEFAULT_EXPONENT, inputData, inputSignedData, 0x100);
    }
}
