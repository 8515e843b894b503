/*
 * Builds the timestamp and the signature sent with requests; the TreeMap keeps keys sorted, so the
 * signed text does not depend on the order the params were put in.
 */
package com.talletec.FoodPurifiClient.util;

import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * MD5 of the params in their sorted order as key=value pairs joined with &.
     */
    public static String getSign(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // For example, {versionCode=110, mac=X} is signed as the MD5 of
            // "mac=X&versionCode=110"; a null value appears as the text null.
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return MD5.encoderByMd5(sb.toString());
    }
}
