/*
 * Login and logout outcomes, each with a numeric code (failures from 20001 up) and a short text.
 */
package com.brirator.core.common.constant;

public enum AccountStatusCode {
    SUCCESS(0, "login success"),
    FAIL(20001, "login failed"),
    AUTHFAIL(20002, "authorization failed"),
    CANCEL(20003, "login canceled"),
    LOGOUT_SUCCESS(20004, "logout success");

    private final int code;
    private final String des;

    AccountStatusCode(int code, String des) {
        this.code = code;
        this.des = des;
    }

    public int getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    /**
     * Linear search on the code. An unknown code such as 99999 maps to FAIL, never to null.
     */
    public static AccountStatusCode fromStatusCode(int code) {
        for (AccountStatusCode statusCode : values()) {
            if (statusCode.code == code) {
                return statusCode;
            }
        }
        return FAIL;
    }
}
