/*
 * Payment outcomes: 0 for success and 50000 up for everything else, each paired with a short text.
 */
package com.brirator.core.common.constant;

public enum PayStatusCode {
    SUCCESS(0, "pay success"),
    NULL(50000, "not paid"),
    FINISH(50001, "order already finished"),
    CANCEL(50002, "pay canceled"),
    NOTCONNECT(50003, "billing service not connected"),
    NOTIFYSTOREFAIL(50004, "store was not told of the purchase"),
    UNSUPPORT(50005, "subscriptions not supported"),
    /**
     * Its text is a format with a %s slot for the product id; shown unformatted, it keeps the
     * literal %s.
     */
    NOPRODUCT(50006, "product %s not found");

    private final int code;
    private final String des;

    PayStatusCode(int code, String des) {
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
