// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;


public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
