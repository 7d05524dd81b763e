// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;

public class SkuDetails {
    final String sku, type;

    SkuDetails(String sku, String type) { this.sku = sku; this.type = type; }

    public String getSku() { return sku; }

    @Override
    public String toString() { return "SkuDetails{" + sku + ", " + type + "}"; }
}
