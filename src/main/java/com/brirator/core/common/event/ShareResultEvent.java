/*
 * Result of one share, fixed to SHARE_RES by its private constructor, pairing a BaseResult with
 * the platform the share went to.
 */
package com.brirator.core.common.event;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.entity.BaseResult;

/** SHARE_RES; its code is a ShareStatusCode. */
public class ShareResultEvent extends SdkEvent {
    private BaseResult res;
    private String platform;

    private ShareResultEvent() {
        super(EventType.SHARE_RES);
    }

    public BaseResult getRes() {
        return res;
    }

    public String getPlatform() {
        return platform;
    }

    public static final class Builder {
        /**
         * build returns this one instance, so each result needs its own Builder.
         */
        private final ShareResultEvent event = new ShareResultEvent();

        public Builder res(BaseResult res) {
            event.res = res;
            return this;
        }

        public Builder platform(String platform) {
            event.platform = platform;
            return this;
        }

        public ShareResultEvent build() {
            return event;
        }
    }
}
