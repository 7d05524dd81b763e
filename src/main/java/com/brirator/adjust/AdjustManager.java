/*
 * Thin singleton over the Adjust SDK's static calls, reading the install's Adjust id and sending
 * events by token.
 */
package com.brirator.adjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AdjustManager {
    private static final AdjustManager INSTANCE = new AdjustManager();

    public static AdjustManager getInstance() {
        return INSTANCE;
    }

    /** Null until Adjust has attributed the install. */
    public String getAdjustAdId() {
        return Adjust.getAdid();
    }

    public void trackEvent(String eventToken) {
        // Each call builds a fresh AdjustEvent from the token alone, with no parameters or revenue
        // attached.
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }
}
