/*
 * Request to initialize the SDK, typed INIT_REQ and carrying no data; each build call makes a new
 * event.
 */
package com.brirator.core.common.event.init;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.event.SdkEvent;

public class ReqInitEvent extends SdkEvent {
    private ReqInitEvent() {
        super(EventType.INIT_REQ);
    }

    public static final class Builder {
        public ReqInitEvent build() {
            return new ReqInitEvent();
        }
    }
}
