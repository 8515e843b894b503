package com.talletec.FoodPurifiClient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android_serialport_api.SerialPort;

import com.talletec.FoodPurifiClient.bean.EquipInfo;
import com.talletec.FoodPurifiClient.util.ByteUtils;
import com.talletec.FoodPurifiClient.util.Crc16Utils;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/**
 * Test side of the board: the serial devices' ends, the main looper and the shared state that
 * lives across tests.
 */
public final class Board {
    public static final String RELAY = "/dev/ttyS4";
    public static final String THERMOMETER = "/dev/ttyS1";
    public static final String INVERTER = "/dev/ttyS2";

    private Board() {
    }

    /** The frame with its Modbus CRC appended. */
    public static String frame(String hex) {
        return hex + Crc16Utils.crc_16_String(ByteUtils.hexStr2Byte(hex));
    }

    /** Drops what the app has sent to the device so far. */
    public static void drain(String path) throws IOException {
        InputStream in = SerialPort.device(path).getInputStream();
        while (in.available() > 0) {
            in.read(new byte[in.available()]);
        }
    }

    /** Whether the device receives the frame within the time, reading what the app sends. */
    public static boolean received(String path, String frame, long millis) throws Exception {
        InputStream in = SerialPort.device(path).getInputStream();
        StringBuilder seen = new StringBuilder();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            int n = in.available();
            if (n > 0) {
                byte[] bytes = new byte[n];
                seen.append(ByteUtils.byteArrayToHexString(bytes, 0, in.read(bytes)));
                for (int i = seen.indexOf(frame); i >= 0; i = seen.indexOf(frame, i + 1)) {
                    if (i % 2 == 0) return true;
                }
            } else {
                Thread.sleep(10);
            }
        }
        return false;
    }

    /** The device answers the app. */
    public static void answer(String path, String frame) throws IOException {
        SerialPort.device(path).getOutputStream().write(ByteUtils.hexStr2Byte(frame));
    }

    /** Runs the main looper until the condition holds or the time is over. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(10);
        }
    }

    public static boolean toastShown(String text, long millis) throws InterruptedException {
        return await(() -> ShadowToast.showedToast(text), millis);
    }

    /**
     * Ends the handlers' long steps still sleeping on the pool from earlier tests, and clears
     * every device flag.
     */
    public static void resetDevice() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement element : thread.getStackTrace()) {
                if (element.getClassName().endsWith("BSIHandler")) {
                    thread.interrupt();
                    break;
                }
            }
        }
        Thread.sleep(50);
        EquipInfo equip = EquipInfo.getInstance();
        equip.setEquipCome(false);
        equip.setEquipOut(false);
        equip.setEquipWash(false);
        equip.setEquipHeating(false);
        equip.setVariable(false);
        equip.setUpLimit(false);
    }
}
