/*
 * Makes an activity window fullscreen. The single instance holds no state and ignores the activity
 * passed to getInstance.
 */
package com.brirator.core.common.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance(Activity activity) {
        return INSTANCE;
    }

    /** No title, no status bar, and the navigation bar hidden until swiped in. */
    public void requestFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // Android requires requestFeature to run before setContentView, so call this early in
        // onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
