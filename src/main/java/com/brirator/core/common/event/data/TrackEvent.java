/*
 * Analytics event for the bus: a TrackEventType plus a string map of properties, assembled through
 * a Builder.
 */
package com.brirator.core.common.event.data;

import com.brirator.core.common.constant.TrackEventType;

import java.util.Map;

/** An analytics event for DataManager. */
public class TrackEvent {
    private TrackEventType eventType;
    /**
     * The map is kept by reference, not copied, so later changes to the caller's map show in the
     * event. It is null when never set.
     */
    private Map<String, String> properties;

    public TrackEventType getEventType() {
        return eventType;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public static final class Builder {
        private final TrackEvent event = new TrackEvent();

        public Builder eventType(TrackEventType eventType) {
            event.eventType = eventType;
            return this;
        }

        public Builder properties(Map<String, String> properties) {
            event.properties = properties;
            return this;
        }

        public TrackEvent build() {
            return event;
        }
    }
}
