/*
 * Reads Firebase Remote Config values through a singleton and falls back to the caller's default.
 */
package com.brirator.firebase;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseRemoteConfigHelper {
    private static final FirebaseRemoteConfigHelper INSTANCE = new FirebaseRemoteConfigHelper();

    public static FirebaseRemoteConfigHelper getInstance() {
        return INSTANCE;
    }

    /** The remote value of key as type ("STRING"), or defaultValue when there is none. */
    public Object getConfig(String key, String type, Object defaultValue) {
        // Only the type "STRING" is looked up; any other type, or an empty remote string, returns
        // defaultValue, so getConfig("k", "LONG", 5) gives 5.
        if ("STRING".equals(type)) {
            String value = FirebaseRemoteConfig.getInstance().getString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return defaultValue;
    }
}
