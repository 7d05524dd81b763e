/*
 * Reports a PAY_RES in three stages, order creation, payment and server notification, each as a
 * BaseResult, plus the payment details they concern. Builder sets only the stages a caller
 * supplies, and build() returns its single event without copying.
 */
package com.brirator.core.common.event.pay;

import com.brirator.core.common.constant.CreateOrderStatusCode;
import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.NotifyServerStatusCode;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.event.SdkEvent;

/** PAY_RES: the result of each stage; a stage that did not run stays NULL. */
public class SdkPayResultEvent extends SdkEvent {
    /**
     * Each stage starts as the NULL code and description of its own status enum, so an unset stage
     * is never null. For example, a flow that stopped at order creation leaves paymentResult and
     * notifyServerResult reading NULL, and a reader can tell a stage that was not reached from one
     * that failed.
     */
    private BaseResult createOrderResult = new BaseResult(CreateOrderStatusCode.NULL.getCode(), CreateOrderStatusCode.NULL.getDes());
    private BaseResult paymentResult = new BaseResult(PayStatusCode.NULL.getCode(), PayStatusCode.NULL.getDes());
    private BaseResult notifyServerResult = new BaseResult(NotifyServerStatusCode.NULL.getCode(), NotifyServerStatusCode.NULL.getDes());
    private PaymentInfo paymentInfo;

    private SdkPayResultEvent() {
        super(EventType.PAY_RES);
    }

    public BaseResult getCreateOrderResult() {
        return createOrderResult;
    }

    public BaseResult getPaymentResult() {
        return paymentResult;
    }

    public BaseResult getNotifyServerResult() {
        return notifyServerResult;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public static final class Builder {
        private final SdkPayResultEvent event = new SdkPayResultEvent();

        public Builder createOrderResult(BaseResult createOrderResult) {
            // Passing null replaces the NULL default with null, and readers would then need their
            // own null check.
            event.createOrderResult = createOrderResult;
            return this;
        }

        public Builder paymentResult(BaseResult paymentResult) {
            event.paymentResult = paymentResult;
            return this;
        }

        public Builder notifyServerResult(BaseResult notifyServerResult) {
            event.notifyServerResult = notifyServerResult;
            return this;
        }

        public Builder paymentInfo(PaymentInfo paymentInfo) {
            event.paymentInfo = paymentInfo;
            return this;
        }

        public SdkPayResultEvent build() {
            return event;
        }
    }
}
