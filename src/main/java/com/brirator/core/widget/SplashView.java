/*
 * Covers the activity's content with a full-screen solid-colour view, then, after SHOW_MILLIS,
 * removes the view from its parent and calls the listener's onFinish through RunnableHandler.
 */
package com.brirator.core.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.brirator.core.common.util.RunnableHandler;

/** A plain placeholder splash: one solid colour over the game for a short while. */
public class SplashView {
    /**
     * Two seconds pass between adding the splash and removing it.
     */
    private static final long SHOW_MILLIS = 2000;

    public interface SplashFinishListener {
        void onFinish();
    }

    public static void showSplashView(Activity activity, final SplashFinishListener listener) {
        final View splash = new View(activity);
        splash.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        activity.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RunnableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) splash.getParent()).removeView(splash);
                // onFinish runs only after the view has been removed, so the listener sees the
                // game uncovered.
                listener.onFinish();
            }
        }, SHOW_MILLIS);
    }
}
