/*
 * Turns a range of received bytes into upper-case hex text through ByteUtils.
 */
package com.talletec.FoodPurifiClient.serialport;

import com.talletec.FoodPurifiClient.util.ByteUtils;

public class MyFunc {

    // 接收到的字节转为HEX字符串
    public static String ByteArrToHex(byte[] inBytArr, int offset, int length) {
        return ByteUtils.byteArrayToHexString(inBytArr, offset, length);
    }
}
