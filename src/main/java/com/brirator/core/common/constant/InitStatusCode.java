/*
 * Outcomes of SDK initialisation: 0 for success and 10000 up for failures, each paired with a
 * short text.
 */
package com.brirator.core.common.constant;

public enum InitStatusCode {
    SUCCESS(0, "init success"),
    FAIL_NONETWORK(10000, "no network"),
    FAIL(10001, "init failed");

    private final int code;
    private final String des;

    InitStatusCode(int code, String des) {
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
