// Stand-in for Google Play Billing (com.android.billingclient): not served here; plain in-memory replacement.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson, signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        json = new JSONObject(originalJson);
    }

    static Purchase create(String orderId, String sku, String token, boolean acknowledged) {
        try {
            String data = new JSONObject().put("orderId", orderId).put("productId", sku).put("purchaseToken", token)
                    .put("purchaseState", PurchaseState.PURCHASED).put("acknowledged", acknowledged).toString();
            // A hex hash of the JSON, not a Google Play RSA signature that the app's public key
            // can verify.
            return new Purchase(data, "sig-" + Integer.toHexString(data.hashCode()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrderId() { return json.optString("orderId"); }

    public String getSku() { return json.optString("productId"); }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }

    public int getPurchaseState() { return json.optInt("purchaseState"); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged"); }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    @Override
    public String toString() { return "Purchase " + originalJson; }

    public static class PurchaseState {
        /**
         * Play Billing also defines PENDING and UNSPECIFIED_STATE; only PURCHASED exists here.
         */
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> list;

        PurchasesResult(List<Purchase> list) { this.list = list; }

        public List<Purchase> getPurchasesList() { return list; }
    }
}
