package com.alvivo.skiing.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，全部保存在 config 文件里
 */
public class SharedPreferencesUtils {
    /**
     * Every key shares this one file, and MODE_PRIVATE keeps it readable only by this app.
     */
    private static final String NAME = "config";

    private static SharedPreferences getSp(Context context) {
        // The application context keeps any caller (activity, fragment's activity or App) on the
        // same file.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue comes back only when the key is absent. A key stored with another type throws
        // ClassCastException.
        return getSp(context).getString(key, defValue);
    }

    /**
     * Saving null removes the key, so a later getString returns its default (null for the log-out
     * checks).
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply writes to disk in the background, but a later getString sees the new value at
        // once.
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
