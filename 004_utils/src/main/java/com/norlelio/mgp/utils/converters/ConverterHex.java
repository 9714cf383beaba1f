/*
 * Converts between hex strings, byte arrays, integers and text, and rejects bad input with a
 * ParametresException that carries a ParameterErrorCode. Hex input is checked by
 * MgpUtils.hexControl, which needs a non-empty, even-length string of hex digits; null and empty
 * checks also go through MgpUtils. Some methods build on others: the Base64 helpers reuse
 * byteArrayToString and byteArrayToHexString, and the padded stringToHexString repeats the output
 * of the one-argument version. Case differs by method: byteArrayToHexString and the padded integer
 * overload give lowercase, while the one-argument integerToHexString gives uppercase.
 */
package com.norlelio.mgp.utils.converters;

import com.norlelio.mgp.utils.MgpUtils;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.nio.charset.Charset;
import java.util.Base64;

public class ConverterHex {
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static byte[] hexStringToByteArray(String hexString) throws ParametresException {
        if (MgpUtils.hexControl(hexString)) {
            byte[] data = new byte[hexString.length() / 2];

            for (int i = 0; i < hexString.length(); i += 2) {
                // Each pair of digits becomes one byte, high nibble first; Character.digit accepts
                // either case, so "1Af0" gives {0x1A, 0xF0}.
                data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
            }

            return data;
        } else {
            throw new ParametresException("hexString", hexString, ParameterErrorCode.HEX_STRING_ERROR);
        }
    }

    public static String byteArrayToHexString(byte[] byteArray) throws ParametresException {
        if (byteArray == null) {
            throw new ParametresException("byteArray", "null", ParameterErrorCode.NULLABLE_ERROR);
        } else {
            String result = "";

            for (int i = 0; i < byteArray.length; ++i) {
                // Adding 256 always yields three hex digits, so dropping the first one keeps a
                // leading zero: byte 0x0A gives 266, then "10a", then "0a".
                result = result + Integer.toString((byteArray[i] & 255) + 256, 16).substring(1);
            }

            return result;
        }
    }

    public static String stringToHexStringExtended(String str) throws ParametresException {
        if (MgpUtils.isEmpty(str)) {
            throw new ParametresException("str", str, ParameterErrorCode.NULLABLE_ERROR);
        } else {
            String result = "";

            try {
                for (int i = 0; i < str.length(); ++i) {
                    char ch = str.charAt(i);
                    // Every char becomes four hex digits, so "A" gives "0041" and the output is
                    // four times the input length.
                    String hex = String.format("%04x", (int) ch);
                    result = result + hex;
                }

                return result;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static String hexStringtoStringExtended(String hexString) throws ParametresException {
        if (MgpUtils.hexControl(hexString)) {
            String result = "";

            try {
                // Reads groups of four digits, but validation only ensures an even length, so a
                // length that is not a multiple of four makes substring throw and the catch
                // returns null, as with "004100".
                for (int i = 0; i < hexString.length() - 1; i += 4) {
                    int hexToInt = Integer.parseInt(hexString.substring(i, i + 4), 16);
                    result = result + (char) hexToInt;
                }

                return result;
            } catch (Exception e) {
                return null;
            }
        } else {
            throw new ParametresException("hexString", hexString, ParameterErrorCode.HEX_STRING_ERROR);
        }
    }

    public static String stringToHexString(String str) throws ParametresException {
        if (MgpUtils.isEmpty(str)) {
            throw new ParametresException("str", str, ParameterErrorCode.NULLABLE_ERROR);
        } else {
            String result = "";

            try {
                for (int i = 0; i < str.length(); ++i) {
                    char ch = str.charAt(i);
                    String hex = String.format("%04x", (int) ch);
                    // Only the low byte of each char is kept, so 'A' gives "41" and any char above
                    // 0xFF loses its high byte.
                    result = result + hex.substring(2, 4);
                }

                return result;
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static String hexStringtoString(String hexString) throws ParametresException {
        if (MgpUtils.hexControl(hexString)) {
            String result = "";

            try {
                // Each pair of digits becomes one char in the range 0 to 0xFF.
                for (int i = 0; i < hexString.length() - 1; i += 2) {
                    int hexToInt = Integer.parseInt(hexString.substring(i, i + 2), 16);
                    result = result + (char) hexToInt;
                }

                return result;
            } catch (Exception e) {
                return null;
            }
        } else {
            throw new ParametresException("hexString", hexString, ParameterErrorCode.HEX_STRING_ERROR);
        }
    }

    public static String integerToHexString(int val) throws ParametresException {
        if (val < 0) {
            throw new ParametresException(ParameterErrorCode.NEGATIVE_INTEGER_ERROR);
        } else {
            String hexString = Integer.toHexString(val);
            // An odd-length result gets one leading zero, so 10 gives "0A" while 255 gives "FF".
            return hexString.length() % 2 != 0 ? "0" + hexString.toUpperCase() : hexString.toUpperCase();
        }
    }

    public static int hexStringToInteger(String hexString) throws ParametresException {
        if (!MgpUtils.hexControl(hexString)) {
            throw new ParametresException("hexString", hexString, ParameterErrorCode.HEX_STRING_ERROR);
        } else if (hexString.length() > 6) {
            throw new ParametresException(ParameterErrorCode.HEX_LENGTH_ERROR);
        } else {
            try {
                return (int) Long.parseLong(hexString, 16);
            } catch (Exception e) {
                throw new ParametresException(e, ParameterErrorCode.HEX_STRING_ERROR);
            }
        }
    }

    public static String integerToHexString(int val, int expectedLength) throws ParametresException {
        if (val < 0) {
            throw new ParametresException(ParameterErrorCode.NEGATIVE_INTEGER_ERROR);
        } else if (val > Integer.MAX_VALUE) {
            throw new ParametresException(ParameterErrorCode.INTEGER_LENGTH_ERROR);
        } else {
            String hexString = Integer.toHexString(val);
            int len = expectedLength - hexString.length();
            // Left-pads with zeros up to expectedLength: 255 with expectedLength 4 builds the
            // format "%02d%s" and gives "00ff". A value already that long or longer is returned
            // unchanged.
            return len > 0 ? String.format("%0" + len + "d%s", 0, hexString) : hexString;
        }
    }

    public static byte[] stringToByteArray(String string) throws ParametresException {
        MgpUtils.isEmptyString(string);
        return string.getBytes(UTF8_CHARSET);
    }

    public static String byteArrayToString(byte[] bytes) throws ParametresException {
        MgpUtils.isNullObject(bytes);
        return new String(bytes, UTF8_CHARSET);
    }

    public static String byteArrayToEncodedHexString(byte[] bytes) throws ParametresException {
        MgpUtils.isNullObject(bytes);
        // The result is the Base64 text of the bytes, read back as UTF-8, not hex.
        return byteArrayToString(Base64.getEncoder().encode(bytes));
    }

    public static String byteArrayToDecodedHexString(byte[] bytes) throws ParametresException {
        MgpUtils.isNullObject(bytes);
        // The input holds Base64 text; it is decoded and the raw bytes come back as lowercase hex.
        return byteArrayToHexString(Base64.getDecoder().decode(bytes));
    }

    public static String stringToHexString(String input, int size) throws ParametresException {
        String hexKey = stringToHexString(input);
        StringBuilder builder = new StringBuilder();
        builder.append(hexKey);
        if (hexKey.length() < size) {
            // Enough copies are appended to pass size. "AB" becomes "4142", so size 10 gives count
            // 3, a 16-character buffer, and then "4142414241". When hexKey is already long enough
            // it is only cut to size.
            int count = size / hexKey.length() + 1;

            for (int i = 0; i < count; ++i) {
                builder.append(hexKey);
            }
        }

        hexKey = builder.substring(0, size);
        return hexKey;
    }
}
