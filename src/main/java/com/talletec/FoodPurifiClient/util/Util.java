/*
 * Reads device and package facts and throttles repeated clicks. Both version getters share
 * getPackageInfo and fall back to 0 or an empty name when the package is not found.
 */
package com.talletec.FoodPurifiClient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class Util {
    private static long lastClickTime;

    public static String getDeviceSN(Context context) {
        // The context is not used; the serial comes from Build.SERIAL.
        return Build.SERIAL;
    }

    public static int getLocalVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when the click may go on, false for a click within 1 s of the one before.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // With clicks at 0 ms and 999 ms, the second is refused and leaves lastClickTime
        // unchanged, so a click at 1000 ms passes; synchronized stops two threads from both
        // passing the check.
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
