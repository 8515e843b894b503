/*
 * Tests the CRC and hex helpers and how the serial handler reacts to port answers. A reply to the
 * relay input poll must drive the water-in close, while a reply whose payload no longer matches
 * its CRC must change nothing on any of the three ports.
 */
package com.talletec.FoodPurifiClient.serialport;

import static com.talletec.FoodPurifiClient.Board.INVERTER;
import static com.talletec.FoodPurifiClient.Board.RELAY;
import static com.talletec.FoodPurifiClient.Board.THERMOMETER;
import static com.talletec.FoodPurifiClient.Board.answer;
import static com.talletec.FoodPurifiClient.Board.frame;
import static com.talletec.FoodPurifiClient.Board.received;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talletec.FoodPurifiClient.App;
import com.talletec.FoodPurifiClient.Board;
import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.handler.SerialPortHandler;
import com.talletec.FoodPurifiClient.util.ByteUtils;
import com.talletec.FoodPurifiClient.util.Crc16Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void crcIsModbusWithTheLowByteFirstAndHexReadsEitherCase() {
        // Two known vectors: the relay input poll frame and the outlet-open frame.
        assertEquals("79CC", Crc16Utils.crc_16_String(ByteUtils.hexStr2Byte("010200000008")));
        assertEquals("8C3A", Crc16Utils.crc_16_String(ByteUtils.hexStr2Byte("01050000FF00")));

        byte[] framed = ByteUtils.hexStringToByteArray(frame("0103020bb8"));
        // frame appends two CRC bytes after the five payload bytes. Read big-endian, they equal
        // crc_16 over bytes 0 to 4, so crc_16 returns the value already in sending order; flipping
        // one bit of the last payload byte must change it.
        int last = ((framed[5] & 0xFF) << 8) | (framed[6] & 0xFF);
        assertEquals(last, Crc16Utils.crc_16(framed, 0, 5));
        framed[4] ^= 1;
        assertNotEquals(last, Crc16Utils.crc_16(framed, 0, 5));

        // hexStr2Byte takes mixed case, while byteArrayToHexString, given offset 1 and length 2,
        // writes upper case.
        assertArrayEquals(new byte[]{0x0B, (byte) 0xB8}, ByteUtils.hexStr2Byte("0bB8"));
        assertEquals("0BB8", ByteUtils.byteArrayToHexString(new byte[]{1, 0x0B, (byte) 0xB8}, 1, 2));
    }

    @Test
    public void relayInputZeroClosesWaterInAndMarksTheUpperLimit() throws Exception {
        Board.resetDevice();
        EquipInfo.getInstance().setEquipCome(true);
        SerialPortHandler.init();
        // init must start polling with the relay input query within 5 s.
        assertTrue(received(RELAY, frame("010200000008"), 5000));

        // An answer with input bit 0 set must close the inlet (0000 where the open frame has FF00)
        // and set the upper-limit flag.
        answer(RELAY, frame("01020101"));
        assertTrue(received(RELAY, frame("010500010000"), 3000));
        assertTrue(EquipInfo.getInstance().getUpLimit());
        assertFalse(EquipInfo.getInstance().getEquipCome());
    }

    @Test
    public void eachPortDropsAFrameWithAChangedByte() throws Exception {
        Board.resetDevice();
        App.getPortControlRead().open();
        App.getPortVariableRead().open();
        App.getWenDuPortHelper().open();
        // Seeded values that show whether a corrupted answer got through.
        App.variCount = 1000;
        App.wdCount = "20";
        Board.drain(RELAY);

        answer(RELAY, changed(frame("01020101")));
        answer(INVERTER, changed(frame("0103020BB8")));
        answer(THERMOMETER, changed(frame("0103020019")));

        assertFalse(received(RELAY, frame("010500010000"), 1000));
        assertFalse(EquipInfo.getInstance().getUpLimit());
        assertEquals(1000, App.variCount);
        assertEquals("20", App.wdCount);

        answer(THERMOMETER, frame("0103020019"));
        // The intact thermometer answer carries 0x0019, which must become "25".
        assertTrue(Board.await(() -> "25".equals(App.wdCount), 3000));
    }

    /** The frame with its fourth byte changed and its CRC kept. */
    private static String changed(String frame) {
        // Hex characters 6 and 7 are the fourth byte: for 0103020BB8 the 0B becomes 7F, so the
        // trailing CRC no longer fits.
        return frame.substring(0, 6) + "7F" + frame.substring(8);
    }
}
