package com.brirator.core.common.event.pay;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.event.SdkEvent;

/** Data for the SDK server, such as QUERY_ORDER_REQ with its QueryHistoryOrderData. */
public class PostDataEvent extends SdkEvent {
    private Object data;

    public PostDataEvent(EventType eventType) {
        super(eventType);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
