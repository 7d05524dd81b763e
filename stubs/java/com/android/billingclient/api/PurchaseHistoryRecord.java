// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    private final Purchase p;

    PurchaseHistoryRecord(Purchase p) { this.p = p; }

    public String getPurchaseToken() { return p.getPurchaseToken(); }

    @Override
    public String toString() { return "PurchaseHistoryRecord " + p.getOriginalJson(); }
}
