/*
 * Share request for the SDK bus, always typed SHARE_REQ, carrying the target platform name, the
 * activity to share from and the content. The private constructor means only the Builder can make
 * one.
 */
package com.brirator.core.common.event;

import android.app.Activity;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.share.ShareObject;

public class ShareEvent extends SdkEvent {
    /**
     * A free-form name, not checked against any list here.
     */
    private String platform;
    private Activity activity;
    private ShareObject shareObject;

    private ShareEvent() {
        super(EventType.SHARE_REQ);
    }

    public String getPlatform() {
        return platform;
    }

    public Activity getActivity() {
        return activity;
    }

    public ShareObject getShareObject() {
        return shareObject;
    }

    public static final class Builder {
        private final ShareEvent event = new ShareEvent();

        public Builder platform(String platform) {
            event.platform = platform;
            return this;
        }

        public Builder activity(Activity activity) {
            event.activity = activity;
            return this;
        }

        public Builder shareObject(ShareObject shareObject) {
            event.shareObject = shareObject;
            return this;
        }

        public ShareEvent build() {
            return event;
        }
    }
}
