/*
 * Outcomes of creating an order: 0 on success, 30000 when no order was made and 30001 on failure,
 * each with text.
 */
package com.brirator.core.common.constant;

public enum CreateOrderStatusCode {
    SUCCESS(0, "order created"),
    NULL(30000, "order not created"),
    FAIL(30001, "create order failed");

    private final int code;
    private final String des;

    CreateOrderStatusCode(int code, String des) {
        this.code = code;
        this.des = des;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
