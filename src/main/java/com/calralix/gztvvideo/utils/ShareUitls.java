/*
 * Wraps the single private SharedPreferences file named gztvvideo with typed getters and putters.
 * Every call fetches the file from the given context. Getters return the caller's default when a
 * key is missing. Putters use apply, which updates memory at once and writes to disk in the
 * background, so a read right after a put sees the new value.
 */
package com.calralix.gztvvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private preferences.
 */
public class ShareUitls {
    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("gztvvideo", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return get(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return get(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return get(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
