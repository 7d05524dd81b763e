/*
 * Carries a PAY_REQ with the target platform name, the activity to pay from, the role and the
 * payment details. The event type is fixed in the private constructor, so the event is made only
 * through Builder.
 */
package com.brirator.core.common.event.pay;

import android.app.Activity;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.event.SdkEvent;

/** Asks the named pay platform's module to pay. */
public class SdkPayEvent extends SdkEvent {
    private String platform;
    private Activity activity;
    private RoleInfo roleInfo;
    private PaymentInfo paymentInfo;

    private SdkPayEvent() {
        super(EventType.PAY_REQ);
    }

    public String getPlatform() {
        return platform;
    }

    public Activity getActivity() {
        return activity;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public static final class Builder {
        /**
         * This is the one event the builder fills. build() hands it out without copying, so using
         * the builder again after build() changes an event already returned.
         */
        private final SdkPayEvent event = new SdkPayEvent();

        public Builder platform(String platform) {
            event.platform = platform;
            return this;
        }

        public Builder activity(Activity activity) {
            event.activity = activity;
            return this;
        }

        public Builder roleInfo(RoleInfo roleInfo) {
            event.roleInfo = roleInfo;
            return this;
        }

        public Builder paymentInfo(PaymentInfo paymentInfo) {
            event.paymentInfo = paymentInfo;
            return this;
        }

        public SdkPayEvent build() {
            return event;
        }
    }
}
