/*
 * Reads and writes single strings in the private "myprefs" preferences, the same file
 * ProfileActivity uses. A missing key reads as an empty string, and writes use apply, so they are
 * visible in memory at once.
 */
package com.evroza.postercreatorapp.utils;

import android.content.Context;

public class Utility {

    private static final String PREFERENCES = "myprefs";

    public static String getStringSharedPreferences(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setStringSharedPreference(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
