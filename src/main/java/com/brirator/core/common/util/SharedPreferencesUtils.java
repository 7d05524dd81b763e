/*
 * Reads and writes strings in the private "ly_sdk" preferences of ContextUtil's application
 * context. A missing key reads as null, and writes use apply(), which saves to disk in the
 * background.
 */
package com.brirator.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String NAME = "ly_sdk";

    private static SharedPreferences preferences() {
        return ContextUtil.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
