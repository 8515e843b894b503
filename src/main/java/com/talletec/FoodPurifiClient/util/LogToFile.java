/*
 * Appends lines to a text file in the app's external files directory; log() echoes each line to
 * logcat first, then calls writeLine(), which opens, appends to and closes the file on every call.
 */
package com.talletec.FoodPurifiClient.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogToFile {
    private static final String LOG_FILENAME = "jsl_logs.txt";
    private static final String TAG = "LogToFile";

    public static void writeLine(Context context, String line) {
        File file = new File(context.getExternalFilesDir(null), LOG_FILENAME);
        // A failed create is only logged; the append stream below is still attempted, and it opens
        // the file itself.
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, "Could not create log file", e);
            }
        }

        try (FileOutputStream fos = new FileOutputStream(file, true)) {
            fos.write((line+"\n").getBytes());
        } catch (IOException e) {
            Log.e(TAG, "Could not write to log file", e);
        }
    }

    public static void log(Context context, String line) {
        Log.d(TAG, line);
        LogToFile.writeLine(context, line);
    }
}
