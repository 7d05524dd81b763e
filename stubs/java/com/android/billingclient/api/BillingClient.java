// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2, OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8;
    }

    public static class SkuType {
        public static final String INAPP = "inapp", SUBS = "subs";
    }

    public static class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    private static boolean payNext;

    // Test hook: only the next launched flow is paid; otherwise the user cancels.
    public static synchronized void payNextFlow() { payNext = true; }

    private static synchronized boolean takePayNext() { boolean p = payNext; payNext = false; return p; }

    private final PurchasesUpdatedListener listener;
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private final Map<String, String> typeOf = new HashMap<>();
    private final List<Purchase> history = new ArrayList<>();
    private int counter;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return new BillingClient(listener); }
    }

    private static BillingResult res(int code) { return new BillingResult(code, code == 0 ? "" : "response " + code); }

    /**
     * Real Google Play Billing connects asynchronously and can fail, while this stub reports OK at
     * once on the calling thread.
     */
    public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(res(BillingResponseCode.OK)); }

    public BillingResult isFeatureSupported(String feature) {
        return res(FeatureType.SUBSCRIPTIONS.equals(feature) ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) list.add(new SkuDetails(sku, params.type));
        l.onSkuDetailsResponse(res(BillingResponseCode.OK), list);
    }

    /**
     * Unlike the real flow, no purchase screen appears. The static payNextFlow flag decides the
     * outcome, which is delivered later on the main looper, and the call always returns OK.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails d = params.skuDetails;
        boolean pay = takePayNext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!pay) {
                listener.onPurchasesUpdated(res(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            int n = ++counter;
            Purchase p = Purchase.create("GPA." + n, d.sku, "token-" + n + "-" + System.nanoTime(), false);
            owned.put(p.getPurchaseToken(), p);
            typeOf.put(p.getPurchaseToken(), d.type);
            history.add(p);
            listener.onPurchasesUpdated(res(BillingResponseCode.OK), Collections.singletonList(p));
        });
        return res(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned.values()) if (skuType.equals(typeOf.get(p.getPurchaseToken()))) list.add(p);
        return new Purchase.PurchasesResult(list);
    }

    /**
     * Consume and acknowledge answer synchronously in this stub, while the real library calls back
     * asynchronously.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean had = owned.remove(params.purchaseToken) != null;
        l.onConsumeResponse(res(had ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase p = owned.get(params.purchaseToken);
        if (p != null) owned.put(p.getPurchaseToken(), Purchase.create(p.getOrderId(), p.getSku(), p.getPurchaseToken(), true));
        l.onAcknowledgePurchaseResponse(res(p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        for (Purchase p : history) if (skuType.equals(typeOf.get(p.getPurchaseToken()))) list.add(new PurchaseHistoryRecord(p));
        l.onPurchaseHistoryResponse(res(BillingResponseCode.OK), list);
    }
}
