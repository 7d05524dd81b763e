/*
 * Lazily built singleton that gathers device and app facts once: a per-install id kept in shared
 * preferences, the OS release, the model, the channel and the package name. All values are read in
 * the constructor and never refreshed.
 */
package com.brirator.core.common.entity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brirator.appevents.constant.AppEventsConfig;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.SharedPreferencesUtils;

import java.util.UUID;

/** The device and app facts sent to the game and the ad SDK. */
public class BasicInfo {
    private static final String SP_UNIQUE_ID = "SP_UNIQUE_ID";
    private static BasicInfo instance;

    private String uniqueId;
    private String osVersion;
    private String model;
    private int channelId;
    private String packageName;

    /**
     * Synchronized so two threads cannot each build an instance and each save a different new id.
     */
    public static synchronized BasicInfo getInstance() {
        if (instance == null) {
            instance = new BasicInfo();
        }
        return instance;
    }

    private BasicInfo() {
        // ContextUtil must already hold the application context on the first getInstance call,
        // since getPackageName is called on it.
        Context context = ContextUtil.getApplicationContext();
        // Made once and kept, so the device keeps its guest account.
        uniqueId = SharedPreferencesUtils.getString(SP_UNIQUE_ID);
        // An empty stored value counts as missing, so a new random UUID is made and saved.
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = UUID.randomUUID().toString();
            SharedPreferencesUtils.setString(SP_UNIQUE_ID, uniqueId);
        }
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        // A fixed SDK constant, not read from the device.
        channelId = AppEventsConfig.lyChannelId;
        packageName = context.getPackageName();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getModel() {
        return model;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getPackageName() {
        return packageName;
    }
}
