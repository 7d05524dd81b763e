/*
 * One class serves both directions of the permission check. The request carries the activity and
 * the permissions to ask for. The response carries the permissions with their int results and a
 * text. The event type is fixed in the private constructor, which only the Builder calls.
 */
package com.brirator.core.common.event;

import android.app.Activity;

import com.brirator.core.common.constant.EventType;

/** CHECK_PERMISSIONS_REQ asks for the force-agree permissions; CHECK_PERMISSIONS_RES answers. */
public class SdkCheckPermisionEvent extends SdkEvent {
    private Activity activity;
    private String[] permissions;
    private int[] results;
    private String des;

    private SdkCheckPermisionEvent(EventType eventType) {
        super(eventType);
    }

    public Activity getActivity() {
        return activity;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int[] getResults() {
        return results;
    }

    public String getDes() {
        return des;
    }

    public static final class Builder {
        private final SdkCheckPermisionEvent event;

        /**
         * The type given here decides whether the event is a request or a response, and nothing
         * checks that it is one of those two.
         */
        public Builder(EventType eventType) {
            event = new SdkCheckPermisionEvent(eventType);
        }

        public Builder activity(Activity activity) {
            event.activity = activity;
            return this;
        }

        public Builder permissions(String[] permissions) {
            event.permissions = permissions;
            return this;
        }

        public Builder results(int[] results) {
            event.results = results;
            return this;
        }

        public Builder des(String des) {
            event.des = des;
            return this;
        }

        public SdkCheckPermisionEvent build() {
            return event;
        }
    }
}
