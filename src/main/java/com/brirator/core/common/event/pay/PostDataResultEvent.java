/*
 * Holds a result and an optional payload under whatever event type the caller chooses, so one
 * class serves several response types. The constructor is private, so events come only from
 * Builder.
 */
package com.brirator.core.common.event.pay;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.SdkEvent;

public class PostDataResultEvent extends SdkEvent {
    private BaseResult res;
    private Object data;

    private PostDataResultEvent(EventType eventType) {
        super(eventType);
    }

    public BaseResult getRes() {
        return res;
    }

    public Object getData() {
        return data;
    }

    /**
     * Each setter writes straight into the builder's single event, and build() returns that same
     * instance, so later setter calls still change it.
     */
    public static final class Builder {
        private final PostDataResultEvent event;

        public Builder(EventType eventType) {
            event = new PostDataResultEvent(eventType);
        }

        public Builder res(BaseResult res) {
            event.res = res;
            return this;
        }

        public Builder data(Object data) {
            event.data = data;
            return this;
        }

        public PostDataResultEvent build() {
            return event;
        }
    }
}
