package com.brirator.core.common.entity;

/** One order of the role, as the server lists it. */
public class HistoryOrder {
    private String orderId;
    private String gameOrderId;
    private String productCode;
    private String amount;
    private String currency;
    private String status;
    private long createTime;
}
