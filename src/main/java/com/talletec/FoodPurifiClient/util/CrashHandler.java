package com.talletec.FoodPurifiClient.util;

import android.util.Log;

import com.talletec.FoodPurifiClient.App;

/**
 * Writes a crash's stack trace to the log file, then hands the crash on to the handler that was
 * there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init() {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (App.getContext() != null) {
            LogToFile.log(App.getContext(), Log.getStackTraceString(ex));
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
