/*
 * Outcomes of a share: 0 on success, 70001 if canceled and 70002 on failure, each with a short
 * text.
 */
package com.brirator.core.common.constant;

public enum ShareStatusCode {
    SUCCESS(0, "share success"),
    CANCEL(70001, "share canceled"),
    FAIL(70002, "share failed");

    private final int code;
    private final String des;

    ShareStatusCode(int code, String des) {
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
