// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final Purchase p;

    PurchaseHistoryRecord(Purchase p) { this.p = p; }

    public String getSku() { return p.getSku(); }

    public String getPurchaseToken() { return p.getPurchaseToken(); }

    public String getOriginalJson() { return p.getOriginalJson(); }

    public String getSignature() { return p.getSignature(); }

    @Override
    public String toString() { return "PurchaseHistoryRecord " + p.getOriginalJson(); }
}
