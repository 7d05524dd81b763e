/*
 * Holds the purchase details the game supplies: product code, amount, currency, the game's own
 * order id and an extra string, all kept as strings. A Builder fills them and getters read them
 * back, and any field left unset is null.
 */
package com.brirator.core.common.entity;

public class SdkPaymentInfo {
    private String productCode;
    private String amount;
    private String currency;
    private String gameOrderId;
    private String gameExt;

    public static final class Builder {
        /**
         * build returns this one instance, so a Builder yields a single object and later setter
         * calls alter it.
         */
        private final SdkPaymentInfo info = new SdkPaymentInfo();

        public Builder productCode(String productCode) {
            info.productCode = productCode;
            return this;
        }

        /**
         * The amount stays a string, so no parsing or rounding happens here.
         */
        public Builder amount(String amount) {
            info.amount = amount;
            return this;
        }

        public Builder currency(String currency) {
            info.currency = currency;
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

        public SdkPaymentInfo build() {
            return info;
        }
    }

    public String getProductCode() {
        return productCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getGameExt() {
        return gameExt;
    }
}
