/*
 * Reads and writes one private SharedPreferences file. put stores a Boolean as a boolean and
 * anything else as a string, and get picks the read type from its default value.
 */
package com.lorlelin.cryc.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具，取值类型跟随默认值
 */
public class PreferencesUtil {
    /**
     * Shared by put and get; changing it would leave earlier values behind in the old file.
     */
    private static final String FILE_NAME = "lorlelin_tm";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background, but a get in the same process already sees the
        // new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A Boolean default reads a boolean; any other default reads a string.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
