/*
 * Request to one login platform's module, with the event type chosen by the caller. It carries the
 * activity or fragment to work from, the platform to use and an ignoreCache flag. Only the
 * platform has a getter here.
 */
package com.brirator.core.common.event.login;

import android.app.Activity;
import android.app.Fragment;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.event.SdkEvent;

/** Asks the named platform's module to log in or out. */
public class ThirdAccountEvent extends SdkEvent {
    private Activity activity;
    private Fragment fragment;
    private PlatformDef loginPlatform;
    /**
     * Defaults to false when the Builder leaves it unset.
     */
    private boolean ignoreCache;

    private ThirdAccountEvent(EventType eventType) {
        super(eventType);
    }

    public PlatformDef getLoginPlatform() {
        return loginPlatform;
    }

    public static final class Builder {
        private final ThirdAccountEvent event;

        /**
         * The type is fixed here; the other fields may be set in any order before build.
         */
        public Builder(EventType eventType) {
            event = new ThirdAccountEvent(eventType);
        }

        public Builder activity(Activity activity) {
            event.activity = activity;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            event.fragment = fragment;
            return this;
        }

        public Builder loginPlatform(PlatformDef loginPlatform) {
            event.loginPlatform = loginPlatform;
            return this;
        }

        public Builder ignoreCache(boolean ignoreCache) {
            event.ignoreCache = ignoreCache;
            return this;
        }

        public ThirdAccountEvent build() {
            return event;
        }
    }
}
