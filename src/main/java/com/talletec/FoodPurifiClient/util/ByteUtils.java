/*
 * Converts between byte arrays and hex text, two digits per byte; the serial code uses it to build
 * commands and read replies.
 */
package com.talletec.FoodPurifiClient.util;

/**
 * Hex text and bytes. Hex is written in upper case and read in either case.
 */
public class ByteUtils {

    public static String byteToHex(byte b) {
        // Masks the byte to 0–255, so byte -1 prints as FF.
        return String.format("%02X", b & 0xFF);
    }

    public static String byteArrayToHexString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static byte[] hexStr2Byte(String hex) {
        // An odd-length input drops its last digit, and a non-hex pair throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static byte[] hexStringToByteArray(String hex) {
        return hexStr2Byte(hex);
    }
}
