package com.talletec.FoodPurifiClient.util;

/**
 * Modbus RTU CRC-16: start 0xFFFF, reflected polynomial 0xA001. On the wire the low byte goes
 * first.
 */
public class Crc16Utils {

    private static int crc(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /**
     * The CRC as the two wire bytes read high byte first: (low << 8) | high, as the frame parsers
     * read a frame's last two bytes.
     */
    public static int crc_16(byte[] data, int offset, int length) {
        int crc = crc(data, offset, length);
        return ((crc & 0xFF) << 8) | (crc >> 8);
    }

    /**
     * The four hex digits to append to a frame, e.g. 010200000008 gives "79CC".
     */
    public static String crc_16_String(byte[] data) {
        return String.format("%04X", crc_16(data, 0, data.length));
    }
}
