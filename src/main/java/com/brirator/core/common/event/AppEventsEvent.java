/*
 * Bus message asking AppEventsManager to send one named event to the listed platforms, with an
 * optional Adjust token. It carries the Context the platform loggers need. Its Builder writes
 * straight into one instance, which build returns.
 */
package com.brirator.core.common.event;

import android.content.Context;

/** An app event for the platforms named in a comma list, such as "FB,Adjust,Firebase". */
public class AppEventsEvent {
    /**
     * Passed to the Facebook and Firebase loggers, so it must be set whenever either of them is
     * listed.
     */
    private Context context;
    private String platforms;
    private String channelId;
    private String eventName;
    /**
     * If this is null or empty, Adjust is skipped even when it is listed.
     */
    private String eventToken;

    public Context getContext() {
        return context;
    }

    public String getPlatforms() {
        return platforms;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventToken() {
        return eventToken;
    }

    public static final class Builder {
        private final AppEventsEvent event = new AppEventsEvent();

        public Builder context(Context context) {
            event.context = context;
            return this;
        }

        public Builder platforms(String platforms) {
            event.platforms = platforms;
            return this;
        }

        public Builder channelId(String channelId) {
            event.channelId = channelId;
            return this;
        }

        public Builder eventName(String eventName) {
            event.eventName = eventName;
            return this;
        }

        public Builder eventToken(String eventToken) {
            event.eventToken = eventToken;
            return this;
        }

        public AppEventsEvent build() {
            return event;
        }
    }
}
