/*
 * Outcomes of an order query: 0 for success and 60001 for failure, each paired with a short text.
 */
package com.brirator.core.common.constant;

public enum QueryOrderStatusCode {
    SUCCESS(0, "query success"),
    FAIL(60001, "query failed");

    private final int code;
    private final String des;

    QueryOrderStatusCode(int code, String des) {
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
