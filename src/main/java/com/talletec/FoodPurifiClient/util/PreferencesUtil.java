/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. init must run with a
 * Context before saveParam or getParam, or preferences is null and both throw. saveParam stores a
 * value by its runtime type, and getParam reads by the default's type, so the caller must pass a
 * default of the type that was saved.
 */
package com.talletec.FoodPurifiClient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file; the value's type (or the default's) picks the typed put and get.
 */
public class PreferencesUtil {
    private static final String FILE_NAME = "FoodPurifiClient";
    private static PreferencesUtil instance;
    private SharedPreferences preferences;

    public static PreferencesUtil getInstance() {
        synchronized (PreferencesUtil.class) {
            if (instance == null) {
                instance = new PreferencesUtil();
            }
            return instance;
        }
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void saveParam(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Strings, doubles and everything else are stored as text: the Double 1.5 is saved as
            // "1.5", and null as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while the new value is visible to getParam at
        // once.
        editor.apply();
    }

    public Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // Reading a key saved under another type, such as an int read with a String default, makes
        // getString throw ClassCastException.
        return preferences.getString(key, (String) defaultValue);
    }
}
