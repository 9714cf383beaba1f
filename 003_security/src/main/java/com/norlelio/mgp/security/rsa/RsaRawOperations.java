/*
 * Performs textbook RSA on hex strings with BigInteger.modPow, with no padding scheme, and builds
 * a simple sign and verify pair on top of it. Key parts come either as hex strings or as unsigned
 * big-endian byte arrays, and data goes in and out as hex. rsaSignOp hashes the data, puts the
 * hash length in front as a four-hex-digit field and runs the private-key operation. rsaVerifyOp
 * runs the public-key operation, reads that length back and compares it against a fresh hash of
 * the original data.
 */
package com.norlelio.mgp.security.rsa;

import com.norlelio.mgp.security.hash.HashOperations;
import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParametresException;
import com.norlelio.mgp.utils.exceptions.core.ExceptionCore;

import java.math.BigInteger;

/**
 *
 * This class contains public and private key rsa raw operations
 *
 */
public class RsaRawOperations {

    /**
     * private constructor
     */
    private RsaRawOperations() {
    }

    /**
     * @param publicModulus
     * @param publicExponent
     * @param inputData      hex string
     * @return
     */
    public static String rsaPubKeyOp(String publicModulus, String publicExponent, String inputData) throws ParametresException {

        BigInteger exponentBigInteger = new BigInteger(publicExponent, 16);

        BigInteger modulusBigInteger = new BigInteger(publicModulus, 16);

        // The input hex is read as a number and raised to the exponent modulo the modulus, which
        // is the whole RSA step. An input that is not below the modulus is reduced by it.
        BigInteger resultBigInteger = new BigInteger(inputData, 16).modPow(exponentBigInteger, modulusBigInteger);

        // toByteArray uses two's complement, so it drops leading zero bytes of the value and adds
        // a 00 sign byte when the top bit is set. The output length therefore follows the value,
        // not the modulus size.
        String resultData = ConverterHex.byteArrayToHexString(resultBigInteger.toByteArray());

        // A leading 00 on an odd byte count is taken as that sign byte and removed, so a 257-byte
        // result starting 00 becomes 256 bytes, while a 00 on an even count stays. A zero result
        // gives the single byte 00, which becomes the empty string.
        if ("00".equals(resultData.substring(0, 2)) && resultData.length() / 2 % 2 == 1) {
            resultData = resultData.substring(2);
        }

        return resultData;
    }

    /**
     * @param publicModulus in byte(unsigned integer)
     * @param publicExponent
     * @param inputData      hex string
     * @return
     */
    public static String rsaPubKeyOp(byte[] publicModulus, String publicExponent, String inputData) throws ParametresException {

        BigInteger exponentBigInteger = new BigInteger(publicExponent, 16);

        // Signum 1 reads the bytes as an unsigned magnitude, so a modulus whose first byte has its
        // top bit set is not taken as negative.
        BigInteger modulusBigInteger = new BigInteger(1, publicModulus);

        BigInteger resultBigInteger = new BigInteger(inputData, 16).modPow(exponentBigInteger, modulusBigInteger);

        String resultData = ConverterHex.byteArrayToHexString(resultBigInteger.toByteArray());

        if ("00".equals(resultData.substring(0, 2)) && resultData.length() / 2 % 2 == 1) {
            resultData = resultData.substring(2);
        }

        return resultData;
    }

    /**
     * @param privateModulus
     * @param privateExponent
     * @param inputData        hex string
     * @return
     */
    public static String rsaPrivKeyOp(String privateModulus, String privateExponent, String inputData) throws ParametresException {

        BigInteger exponentBigInteger = new BigInteger(privateExponent, 16);

        BigInteger modulusBigInteger = new BigInteger(privateModulus, 16);

        BigInteger resultBigInteger = new BigInteger(inputData, 16).modPow(exponentBigInteger, modulusBigInteger);

        String resultData = ConverterHex.byteArrayToHexString(resultBigInteger.toByteArray());

        if ("00".equals(resultData.substring(0, 2)) && resultData.length() / 2 % 2 == 1) {
            resultData = resultData.substring(2);
        }

        return resultData;
    }

    /**
     * @param privateModulus in byte(unsigned integer)
     * @param privateExponent in byte(unsigned integer)
     * @param inputData        hex string
     * @return
     */
    public static String rsaPrivKeyOp(byte[] privateModulus, byte[] privateExponent, String inputData) throws ParametresException {

        // Here both key parts are read as unsigned magnitudes, while the string overload parses
        // them from hex.
        BigInteger exponentBigInteger = new BigInteger(1, privateExponent);

        BigInteger modulusBigInteger = new BigInteger(1, privateModulus);

        BigInteger resultBigInteger = new BigInteger(inputData, 16).modPow(exponentBigInteger, modulusBigInteger);

        String resultData = ConverterHex.byteArrayToHexString(resultBigInteger.toByteArray());

        if ("00".equals(resultData.substring(0, 2)) && resultData.length() / 2 % 2 == 1) {
            resultData = resultData.substring(2);
        }

        return resultData;
    }

    /**
     * @param privateModulus
     * @param privateExponent
     * @param inputData        hex string
     * @param hashKeyLength    byte
     * @return
     */
    public static String rsaSignOp(String privateModulus, String privateExponent, String inputData, int hashKeyLength) throws ExceptionCore {

        String hashInputData = HashOperations.calculateHashWithLength(inputData, hashKeyLength);

        // The length goes in front as four hex digits, the same four that rsaVerifyOp reads back.
        // With 0x100 the block is 0100 followed by the hash.
        hashInputData = ConverterHex.integerToHexString(hashKeyLength, 4) + hashInputData;

        // The block is raised to the private exponent directly, so it must be numerically smaller
        // than the modulus.
        return rsaPrivKeyOp(privateModulus, privateExponent, hashInputData);
    }

    /**
     * @param privateModulus in byte(unsigned integer)
     * @param privateExponent
     * @param inputData        hex string
     * @param hashKeyLength    byte
     * @return
     */
    public static String rsaSignOp(byte[] privateModulus, byte[] privateExponent, String inputData, int hashKeyLength) throws ExceptionCore {

        String hashInputData = HashOperations.calculateHashWithLength(inputData, hashKeyLength);

        hashInputData = ConverterHex.integerToHexString(hashKeyLength, 4) + hashInputData;

        return rsaPrivKeyOp(privateModulus, privateExponent, hashInputData);
    }

    /**
     * @param publicModulus
     * @param publicExponent
     * @param originalData   hex string
     * @param signedData     hex string
     * @return
     */
    public static boolean rsaVerifyOp(String publicModulus, String publicExponent, String originalData, String signedData) throws ParametresException {

        boolean resultData = false;

        String decryptedData = rsaPubKeyOp(publicModulus, publicExponent, signedData);

        // A leading zero byte can be lost through toByteArray or through the strip in rsaPubKeyOp,
        // which leaves an odd byte count, so putting 00 back restores the length field. For
        // example, 0020 plus a 32-byte hash comes back as 33 bytes starting 20, and this step
        // turns it into 34 bytes starting 0020 again.
        if (decryptedData.length() / 2 % 2 == 1) {
            decryptedData = "00" + decryptedData;
        }

        // The first four hex digits give the hash length, so 0020 becomes 32.
        int hashKeyLength = Integer.valueOf(decryptedData.substring(0, 4), 16);

        String hashData = HashOperations.calculateHashWithLength(originalData, hashKeyLength);

        // String.equals is case-sensitive, so anything but an exact match of the remaining text,
        // including a hash of another length, leaves the result false.
        if (hashData.equals(decryptedData.substring(4))) {

            resultData = true;
        }

        return resultData;
    }
}
