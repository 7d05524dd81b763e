package com.brirator.core.common.entity;

/** A subscription order that the server has verified. */
public class VerifiedSubsOrder {
    private String orderId;
    private String productCode;
    private String purchaseToken;
}
