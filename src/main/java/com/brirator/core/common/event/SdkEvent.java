package com.brirator.core.common.event;

import com.brirator.core.common.constant.EventType;

/** An SDK request or result; LySDKManager.onSdkEvent switches on its type. */
public class SdkEvent {
    private final EventType eventType;

    public SdkEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
