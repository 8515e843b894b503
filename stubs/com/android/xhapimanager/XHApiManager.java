package com.android.xhapimanager;

import android.util.Log;

/** Stand-in for the XH board's system API (not served by any registry here): logs status-bar requests. */
public class XHApiManager {
    private static final String TAG = "XHApiManager";

    public void XHShowOrHideStatusBar(boolean show) {
        Log.i(TAG, "status bar " + (show ? "shown" : "hidden"));
    }
}
