/*
 * Result sent to the game after a login or logout: a BaseResult for the outcome plus the platform
 * user id and token. The type is passed to the Builder's constructor, so one class serves both
 * results.
 */
package com.brirator.core.common.event.login;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.SdkEvent;

/** LOGIN_RES or LOGOUT_RES for the game. */
public class SdkAccountResultEvent extends SdkEvent {
    private BaseResult res;
    /**
     * The id and token stay null unless the Builder sets them, so readers cannot count on them for
     * every result.
     */
    private String platformUId;
    private String platformToken;

    private SdkAccountResultEvent(EventType eventType) {
        super(eventType);
    }

    public BaseResult getRes() {
        return res;
    }

    public String getPlatformUId() {
        return platformUId;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public static final class Builder {
        /**
         * Made in the Builder's constructor, so the event type is fixed before any field is set.
         */
        private final SdkAccountResultEvent event;

        public Builder(EventType eventType) {
            event = new SdkAccountResultEvent(eventType);
        }

        public Builder res(BaseResult res) {
            event.res = res;
            return this;
        }

        public Builder platformUId(String platformUId) {
            event.platformUId = platformUId;
            return this;
        }

        public Builder platformToken(String platformToken) {
            event.platformToken = platformToken;
            return this;
        }

        public SdkAccountResultEvent build() {
            return event;
        }
    }
}
