/*
 * Fans one app event out to Facebook, Adjust and Firebase. Game code calls trackEvent, which
 * always names all three. Other modules post an AppEventsEvent on the EventBus and pick their own
 * platforms. Both paths end in send, which copies the map into a Bundle and walks the comma list
 * of platforms.
 */
package com.brirator.appevents;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brirator.adjust.AdjustManager;
import com.brirator.core.common.event.AppEventsEvent;
import com.brirator.core.common.util.ContextUtil;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/** Sends app events to Facebook, Adjust and Firebase. */
public class AppEventsManager {
    private static final AppEventsManager INSTANCE = new AppEventsManager();

    public static AppEventsManager getInstance() {
        return INSTANCE;
    }

    /** An event of the game's own, for every platform; eventValue is its Adjust token. */
    public void trackEvent(String eventName, String eventValue, Map<String, String> map) {
        // If eventValue is empty, only Facebook and Firebase get the event, and the map reaches
        // only those two.
        send(ContextUtil.getApplicationContext(), "FB,Adjust,Firebase", eventName, eventValue, map);
    }

    @Subscribe
    public void onAppEventsEvent(AppEventsEvent event) {
        // Bus events carry no parameter map, so Facebook and Firebase receive an empty Bundle.
        send(event.getContext(), event.getPlatforms(), event.getEventName(), event.getEventToken(), null);
    }

    private void send(Context context, String platforms, String eventName, String eventToken, Map<String, String> map) {
        Bundle params = new Bundle();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
        // Names must match exactly and are not trimmed, so "FB, Adjust" sends to Facebook but
        // skips " Adjust". Unknown names are ignored.
        for (String platform : platforms.split(",")) {
            if ("FB".equals(platform)) {
                AppEventsLogger.newLogger(context).logEvent(eventName, params);
            } else if ("Adjust".equals(platform) && !TextUtils.isEmpty(eventToken)) {
                AdjustManager.getInstance().trackEvent(eventToken);
            } else if ("Firebase".equals(platform)) {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
            }
        }
    }
}
