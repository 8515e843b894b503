/*
 * Hashes a string with MD5 and returns the 16 digest bytes as a 32-character uppercase hex string.
 */
package com.talletec.FoodPurifiClient.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
    //计算消息的MD5摘要（大写十六进制）
    public static String encoderByMd5(String message) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] bs = md5.digest(message.getBytes());
            String str ="";
            for (byte b : bs) {
                int x = b & 0xff;
                if (x < 16 && x >= 0) {
                    str += "0" + Integer.toHexString(x); //前一个不足16的数字补0
                } else {
                    str += Integer.toHexString(x);
                }
            }
            return str.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returns an empty string if no MD5 provider exists.
        return "";
    }
}
