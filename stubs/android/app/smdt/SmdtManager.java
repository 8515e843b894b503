package android.app.smdt;

import android.content.Context;
import android.util.Log;

/** Stand-in for the SMDT board's system API (not served by any registry here): logs status-bar requests. */
public class SmdtManager {
    private static final String TAG = "SmdtManager";

    private SmdtManager() {
    }

    public static SmdtManager create(Context context) {
        return new SmdtManager();
    }

    public void smdtSetStatusBar(Context context, boolean show) {
        Log.i(TAG, "status bar " + (show ? "shown" : "hidden"));
    }
}
