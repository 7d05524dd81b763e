/*
 * Hands the application's lifecycle to LySDKManager: the context it returns from attachBaseContext
 * is attached instead of the given one, and onApplicationCreate runs after the platform's
 * onCreate.
 */
package com.brirator.unitylib;

import android.app.Application;
import android.content.Context;

import com.brirator.sdk.LySDKManager;

public class MainApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LySDKManager.getInstance().attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LySDKManager.getInstance().onApplicationCreate(this);
    }
}
