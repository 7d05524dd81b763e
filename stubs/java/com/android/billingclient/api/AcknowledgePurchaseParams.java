// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) { p.purchaseToken = token; return this; }

        public Builder setDeveloperPayload(String payload) { return this; }

        public AcknowledgePurchaseParams build() { return p; }
    }
}
