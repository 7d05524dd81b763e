/*
 * Carries one lifecycle callback, named by its type, to the SDK's modules, along with whatever
 * arguments that callback had: the application, the activity, an activity result's codes and
 * intent, a permission result's arrays, or a focus flag. Fields a callback does not fill stay
 * null, 0 or false. The Builder sets fields on one instance and build returns it.
 */
package com.brirator.core.common.event;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brirator.core.common.constant.LifecycleEventType;

/** An app or game activity lifecycle call, forwarded to the SDK's modules. */
public class LifecycleEvent {
    private LifecycleEventType lifecycleEventType;
    private Application application;
    private Activity activity;
    /**
     * These default to 0 when unset, so a 0 here does not show that a code was actually passed.
     */
    private int requestCode;
    private int resultCode;
    private Intent data;
    /**
     * The arrays are stored by reference, so changes the caller makes after building show through
     * the getters.
     */
    private String[] permissions;
    private int[] grantResults;
    private boolean hasFocus;

    public LifecycleEventType getLifecycleEventType() {
        return lifecycleEventType;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int[] getGrantResults() {
        return grantResults;
    }

    public static final class Builder {
        /**
         * build returns this single instance, so setting fields after build changes the event
         * already built.
         */
        private final LifecycleEvent event = new LifecycleEvent();

        public Builder lifecycleEventType(LifecycleEventType lifecycleEventType) {
            event.lifecycleEventType = lifecycleEventType;
            return this;
        }

        public Builder application(Application application) {
            event.application = application;
            return this;
        }

        public Builder activity(Activity activity) {
            event.activity = activity;
            return this;
        }

        public Builder requestCode(int requestCode) {
            event.requestCode = requestCode;
            return this;
        }

        public Builder resultCode(int resultCode) {
            event.resultCode = resultCode;
            return this;
        }

        public Builder data(Intent data) {
            event.data = data;
            return this;
        }

        public Builder permissions(String[] permissions) {
            event.permissions = permissions;
            return this;
        }

        public Builder grantResults(int[] grantResults) {
            event.grantResults = grantResults;
            return this;
        }

        public Builder hasFocus(boolean hasFocus) {
            event.hasFocus = hasFocus;
            return this;
        }

        public LifecycleEvent build() {
            return event;
        }
    }
}
