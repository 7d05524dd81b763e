/*
 * Forwards analytics to the Sensors SDK: onTrackEvent, an EventBus subscriber, takes a
 * TrackEvent's type name as the event id and copies its properties, and sensorsTrack wraps them in
 * a JSONObject and calls track.
 */
package com.brirator.data;

import com.brirator.core.common.event.data.TrackEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Sends analytics events to Sensors. */
public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public void sensorsTrack(String eventId, Map<String, Object> properties) {
        // A null map becomes an empty one, so track gets an empty JSON object instead of failing
        // on null.
        SensorsDataAPI.sharedInstance().track(eventId, new JSONObject(properties == null ? new HashMap<String, Object>() : properties));
    }

    @Subscribe
    public void onTrackEvent(TrackEvent event) {
        sensorsTrack(event.getEventType().name(), new HashMap<String, Object>(event.getProperties()));
    }
}
