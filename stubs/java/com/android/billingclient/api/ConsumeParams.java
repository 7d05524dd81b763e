// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;

public class ConsumeParams {
    String purchaseToken;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final ConsumeParams p = new ConsumeParams();

        public Builder setPurchaseToken(String token) { p.purchaseToken = token; return this; }

        public Builder setDeveloperPayload(String payload) { return this; }

        public ConsumeParams build() { return p; }
    }
}
