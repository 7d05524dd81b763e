/*
 * Holds one payment request, filled through its Builder, and round-trips it as JSON via GsonUtil.
 * The SDK order id is set later with setOrderId. setOrderId must run before toDevPayload for the
 * payload to carry the order id; otherwise loadFromDevPayload yields a null orderId.
 */
package com.brirator.core.common.entity;

import android.text.TextUtils;

import com.brirator.core.common.util.http.GsonUtil;

/**
 * One payment request. It travels with the purchase as its developer payload (JSON), so a
 * purchase replayed later still knows its order.
 */
public class PaymentInfo {
    private String productCode;
    private String gameOrderId;
    private String gameExt;
    private String platformUId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String amount;
    private String currency;
    /**
     * A plain int, so if it is missing from the JSON it reads back as 0.
     */
    private int payChannelId;
    /** The SDK server's order id, set once the order is created. */
    private String orderId;

    public static final class Builder {
        /**
         * One instance per Builder, and build returns that same object, so setter calls after
         * build still change it.
         */
        private final PaymentInfo info = new PaymentInfo();

        public Builder productCode(String productCode) {
            info.productCode = productCode;
            return this;
        }

        public Builder gameOrderId(String gameOrderId) {
            info.gameOrderId = gameOrderId;
            return this;
        }

        public Builder gameExt(String gameExt) {
            info.gameExt = gameExt;
            return this;
        }

        public Builder platformUId(String platformUId) {
            info.platformUId = platformUId;
            return this;
        }

        public Builder serverId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            info.serverName = serverName;
            return this;
        }

        public Builder roleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder amount(String amount) {
            info.amount = amount;
            return this;
        }

        public Builder currency(String currency) {
            info.currency = currency;
            return this;
        }

        public Builder payChannelId(int payChannelId) {
            info.payChannelId = payChannelId;
            return this;
        }

        public PaymentInfo build() {
            return info;
        }
    }

    public String toDevPayload() {
        // The JSON written here is the form that loadFromDevPayload reads back.
        return GsonUtil.getInstance().toJson(this);
    }

    /** Null for an order stored without a payload. */
    public static PaymentInfo loadFromDevPayload(String devPayload) {
        // Both null and "" count as no payload.
        if (TextUtils.isEmpty(devPayload)) {
            return null;
        }
        // Malformed JSON is not caught here, so whatever GsonUtil's fromJson does on a parse error
        // reaches the caller.
        return GsonUtil.getInstance().fromJson(devPayload, PaymentInfo.class);
    }

    /** The store's product id. */
    public String getGoodsId() {
        // Returns the same value that the Builder stores through productCode.
        return productCode;
    }

    public String getGameExt() {
        return gameExt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
