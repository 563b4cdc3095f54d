/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed
 * accessor from the runtime class of the value or default. Writes use apply, so put returns before
 * the data reaches disk.
 */
package com.zalsarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences read and written by the type of the value given: String, Integer or Boolean.
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every other type, null included, is stored as its String.valueOf text; 3L becomes
            // "3" and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // Any other default goes to getString: null works, but a Long default throws
        // ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}
