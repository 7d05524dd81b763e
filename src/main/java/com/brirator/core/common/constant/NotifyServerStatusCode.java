/*
 * Outcomes of notifying the server: 0 on success, 40000 when nothing was sent, 40001 on failure,
 * each paired with text.
 */
package com.brirator.core.common.constant;

public enum NotifyServerStatusCode {
    SUCCESS(0, "server notified"),
    NULL(40000, "server not notified"),
    FAIL(40001, "notify server failed");

    private final int code;
    private final String des;

    NotifyServerStatusCode(int code, String des) {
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
