/*
 * Keeps process-wide static references to the application context, the activity in front and the
 * game activity. The context must be set first, since ResourceUtil and SharedPreferencesUtils read
 * it. Once the listener instance is registered on the bus, it keeps the two activity fields in
 * step with game lifecycle events.
 */
package com.brirator.core.common.util;

import android.app.Activity;
import android.content.Context;

import com.brirator.core.common.event.LifecycleEvent;

import org.greenrobot.eventbus.Subscribe;

/** The app's context and the activities the SDK works with. */
public class ContextUtil {
    private static final ContextUtil LISTENER = new ContextUtil();
    private static Context applicationContext;
    private static Activity currentActivity;
    private static Activity gameActivity;

    public static void setApplicationContext(Context context) {
        // getApplicationContext() can return null early in startup, so in that case the given
        // context is kept instead.
        Context app = context.getApplicationContext();
        applicationContext = app == null ? context : app;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static void addActivity(Activity activity, boolean isGameActivity) {
        // Every added activity becomes the current one; only a game activity also replaces
        // gameActivity.
        currentActivity = activity;
        if (isGameActivity) {
            gameActivity = activity;
        }
    }

    /** Follows the game activity through the lifecycle events on the bus. */
    public static ContextUtil getListener() {
        return LISTENER;
    }

    @Subscribe
    public void onLifecycleEvent(LifecycleEvent event) {
        switch (event.getLifecycleEventType()) {
            case onGameActivityCreate:
                addActivity(event.getActivity(), true);
                break;
            case onGameActivityResume:
                currentActivity = event.getActivity();
                break;
            case onGameActivityDestroy:
                // This clears only what the destroyed activity still holds. If a new game activity
                // was created before the old one is destroyed, the reference to the new one
                // survives.
                if (currentActivity == event.getActivity()) {
                    currentActivity = null;
                }
                if (gameActivity == event.getActivity()) {
                    gameActivity = null;
                }
                break;
            default:
                break;
        }
    }
}
