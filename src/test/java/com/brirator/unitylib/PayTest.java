/*
 * Drives MainActivity.startPay through IabTool and the billing client, reading each result from
 * the PayCallBack payloads sent to Unity and from the server's order list. The billing client
 * cancels every flow unless payNextFlow was called just before, so each test chooses a paid or a
 * cancelled outcome by calling it or not. A role must be set with updateRoleInfo before any pay
 * call gets an answer. IabTool's private billingClient and isConnected fields are reached by
 * reflection, to inspect owned purchases and to make the connection look lost.
 */
package com.brirator.unitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetailsParams;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.googlepay.util.IabTool;
import com.brirator.task.ServerApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayTest extends BridgeTestBase {
    /**
     * The same role JSON is used for updateRoleInfo and as the body of the server's order query.
     */
    private static final String ROLE = "{\"platformUId\":\"U1\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"R\"}";

    @Test
    public void unpaidUnknownNoRoleAndNoNetworkAreReported() throws Exception {
        start();
        // Without a role, startPay sends nothing to Unity within a second.
        activity.startPay("coins_100", "0.99", "USD", "g0", "ext0");
        idle(1000);
        assertTrue(sent("PayCallBack").isEmpty());
        activity.updateRoleInfo(ROLE);
        // payNextFlow was not called, so the flow is cancelled and Unity gets CANCEL with the game
        // extra passed in.
        assertPay(PayStatusCode.CANCEL.getCode(), "ext1", pay("coins_100", "ext1"));
        JsonObject unknown = pay("gems_1", "ext2");
        // The product is unknown, so the answer is NOPRODUCT and its des field names the product.
        assertPay(PayStatusCode.NOPRODUCT.getCode(), "ext2", unknown);
        assertEquals("product gems_1 not found", unknown.get("des").getAsString());
        // With no active network, the same purchase reports status code 1.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertPay(1, "ext3", pay("coins_100", "ext3"));
    }

    @Test
    public void paidPurchasesAreFinishedNotifiedAndInHistory() throws Exception {
        start();
        activity.updateRoleInfo(ROLE);
        BillingClient.payNextFlow();
        assertPay(0, "inapp", pay("coins_500", "inapp"));
        String inappToken = paidOrder("inapp").get("purchaseToken").getAsString();
        // The in-app token has been consumed, so the billing client no longer owns it, and
        // IabTool's record has no pending order ids left.
        assertFalse(tokens(billing().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()).contains(inappToken));
        assertTrue(((List<?>) IabTool.getInstance().getRecord().get("orderIds")).isEmpty());

        BillingClient.payNextFlow();
        assertPay(0, "subs", pay("vip_month", "subs"));
        String subsToken = paidOrder("subs").get("purchaseToken").getAsString();
        for (Purchase purchase : billing().queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList()) {
            // A subscription is acknowledged instead of consumed, so it stays owned but is marked
            // as acknowledged.
            assertTrue(!purchase.getPurchaseToken().equals(subsToken) || purchase.isAcknowledged());
        }
        // There is one OnSubsOrderUpdated callback with an empty payload, after which the token is
        // among the verified subscription orders.
        assertEquals(Collections.singletonList(""), sent("OnSubsOrderUpdated"));
        assertTrue(activity.getVerifiedSubsOrders().contains(subsToken));

        List<PurchaseHistoryRecord> history = new ArrayList<>();
        // The billing client answers history queries at once. The list is read right after the two
        // calls and must hold both tokens.
        IabTool.getInstance().queryInappPurchaseHistoryAsync(history(history));
        IabTool.getInstance().querySubsPurchaseHistoryAsync(history(history));
        List<String> historyTokens = new ArrayList<>();
        for (PurchaseHistoryRecord record : history) {
            historyTokens.add(record.getPurchaseToken());
        }
        assertTrue(historyTokens.contains(inappToken) && historyTokens.contains(subsToken));
    }

    @Test
    public void purchaseLeftUnconsumedIsFinishedOnTheNextStart() throws Exception {
        start();
        activity.updateRoleInfo(ROLE);
        // The user cancels; the order stays the one IabTool sends with the next purchase.
        pay("coins_100", "late");
        // The purchase then arrives while the billing service is disconnected, so it stays owned.
        Field connected = IabTool.class.getDeclaredField("isConnected");
        connected.setAccessible(true);
        connected.set(IabTool.getInstance(), false);
        BillingClient client = billing();
        // The flow is launched on the billing client directly, not through startPay, so the
        // purchase reaches IabTool's listener without a new game order.
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList("coins_100"))
                .setType(BillingClient.SkuType.INAPP).build(), (result, details) -> {
            BillingClient.payNextFlow();
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
        });
        // awaitPay(1) skips the earlier cancel callback. The purchase made while disconnected
        // reports NOTCONNECT for "late".
        assertPay(PayStatusCode.NOTCONNECT.getCode(), "late", awaitPay(1));
        controller.pause().stop().destroy();
        // A fresh start finishes the owned purchase. This gives a third callback with status 0 and
        // a server order marked paid.
        start();
        assertPay(0, "late", awaitPay(2));
        assertEquals("paid", paidOrder("late").get("status").getAsString());
    }

    private JsonObject pay(String productCode, String gameExt) throws Exception {
        // Counting callbacks first lets awaitPay skip the earlier ones. The game order id is
        // "order-" plus gameExt, which is the id paidOrder matches.
        int before = sent("PayCallBack").size();
        activity.startPay(productCode, "0.99", "USD", "order-" + gameExt, gameExt);
        return awaitPay(before);
    }

    private static JsonObject awaitPay(int before) throws Exception {
        // Waits for a new callback within the base class's 10 s limit, then parses the newest one.
        await(() -> sent("PayCallBack").size() > before);
        List<String> payloads = sent("PayCallBack");
        return JsonParser.parseString(payloads.get(payloads.size() - 1)).getAsJsonObject();
    }

    private static void assertPay(int statusCode, String gameExt, JsonObject payload) {
        // statusCode is compared as text, so a payload may hold it as a number or as a string.
        assertEquals(statusCode + "", payload.get("statusCode").getAsString());
        assertEquals(gameExt, payload.get("gameExtra").getAsString());
    }

    /** The server's order for this game order, as queryHistoryOrders would show it. */
    private static JsonObject paidOrder(String gameExt) {
        // Posts the role to /order/query and returns the first order whose gameOrderId is "order-"
        // plus gameExt. The test fails if no order matches.
        JsonObject body = JsonParser.parseString(ROLE).getAsJsonObject();
        for (JsonElement order : ServerApi.post("/order/query", body).getAsJsonObject("data").getAsJsonArray("orderList")) {
            if (("order-" + gameExt).equals(order.getAsJsonObject().get("gameOrderId").getAsString())) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order for " + gameExt);
    }

    private static List<String> tokens(List<Purchase> purchases) {
        List<String> tokens = new ArrayList<>();
        for (Purchase purchase : purchases) {
            tokens.add(purchase.getPurchaseToken());
        }
        return tokens;
    }

    private static IabTool.QueryPurchaseHistoryListener history(List<PurchaseHistoryRecord> into) {
        return new IabTool.QueryPurchaseHistoryListener() {
            @Override
            public void onQuerySuccess(List<PurchaseHistoryRecord> recordList) {
                into.addAll(recordList);
            }

            @Override
            public void onQueryFail(int respCode, String errorMsg) {
                // A failed history query fails the test with its message.
                throw new AssertionError(errorMsg);
            }
        };
    }

    /** IabTool's one BillingClient, to see what Google Play holds. */
    private static BillingClient billing() throws Exception {
        // Reads the private billingClient field from IabTool's singleton.
        Field field = IabTool.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        return (BillingClient) field.get(IabTool.getInstance());
    }
}
