/*
 * Drives Google Play in-app and subscription payments as an EventBus subscriber. When the game
 * activity is created, it connects IabTool and queries both product lists, and each product answer
 * then triggers a query of owned purchases. A googlepay SdkPayEvent first creates an order at the
 * server and then launches the billing flow. IabTool's success callback notifies the server with
 * the purchase token and posts an SdkPayResultEvent, and a billing failure posts one with the
 * billing code. Both server calls go through callServer, which shows LoadingDialog while the call
 * runs.
 */
package com.brirator.googlepay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brirator.core.common.constant.CreateOrderStatusCode;
import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.constant.NotifyServerStatusCode;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.VerifiedSubsOrder;
import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.ObjectUpdateEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.pay.SdkPayEvent;
import com.brirator.core.common.event.pay.SdkPayResultEvent;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.widget.LoadingDialog;
import com.brirator.googlepay.util.IabTool;
import com.brirator.task.ServerApi;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Google Play pay: the order at the SDK server, the purchase through IabTool, then the server's notification. */
public class GooglePayManager implements IabTool.PurchaseListener, IabTool.QuerySkuDetailsListener {
    private static final GooglePayManager INSTANCE = new GooglePayManager();
    /** The pay in progress; failures of the billing flow are reported with it. */
    private PaymentInfo paymentInfo;

    public static GooglePayManager getInstance() {
        return INSTANCE;
    }

    @Subscribe
    public void onLifecycleEvent(LifecycleEvent event) {
        if (event.getLifecycleEventType() == LifecycleEventType.onGameActivityCreate) {
            // Registers this object for both purchase and product callbacks before the two product
            // queries are issued.
            IabTool.getInstance().startConnection(this, this);
            // The product ids come from the resource string arrays googlepay_inapp_skus and
            // googlepay_subs_skus.
            IabTool.getInstance().queryInappSkuDetailsAsync(Arrays.asList(ResourceUtil.findStringArrayByName("googlepay_inapp_skus")));
            IabTool.getInstance().querySubsSkuDetailsAsync(Arrays.asList(ResourceUtil.findStringArrayByName("googlepay_subs_skus")));
        }
    }

    /** Owned purchases are replayed once their products are known, so one left unconsumed is finished now. */
    @Override
    public void onSkuDetailsResponse(List<String> skuDetailsList, String skuType) {
        // Any type other than INAPP is treated as a subscription, so each product answer leads to
        // the matching owned-purchase query.
        if (BillingClient.SkuType.INAPP.equals(skuType)) {
            IabTool.getInstance().queryInappPurchases();
        } else {
            IabTool.getInstance().querySubsPurchases();
        }
    }

    @Subscribe
    public void onPayEvent(SdkPayEvent event) {
        // Pay events for other platforms are ignored here.
        if (!"googlepay".equals(event.getPlatform())) {
            return;
        }
        final Activity activity = event.getActivity();
        final PaymentInfo info = event.getPaymentInfo();
        // Stored before the server call because onPurchaseFail gets no PaymentInfo from IabTool; a
        // newer pay event replaces it.
        paymentInfo = info;
        callServer(activity, "/order/create", info, new Consumer<JsonObject>() {
            @Override
            public void accept(JsonObject answer) {
                // A null answer, meaning the server could not be reached, maps to
                // CreateOrderStatusCode.FAIL through ServerApi.result.
                BaseResult result = ServerApi.result(answer, CreateOrderStatusCode.FAIL.getCode(), CreateOrderStatusCode.FAIL.getDes());
                LyLog.d("create order: " + result);
                if (result.getCode() == CreateOrderStatusCode.SUCCESS.getCode()) {
                    // The server's data.orderId is set on info before launchBillingFlow receives
                    // it, so the PaymentInfo handed to IabTool carries the server's order id.
                    info.setOrderId(answer.getAsJsonObject("data").get("orderId").getAsString());
                    IabTool.getInstance().launchBillingFlow(activity, info);
                } else {
                    // If order creation fails, no billing is attempted, and the result event
                    // carries only the create result.
                    SdkEventManager.postEvent(new SdkPayResultEvent.Builder().createOrderResult(result).paymentInfo(info).build());
                }
            }
        });
    }

    @Override
    public void onPurchaseSuccess(final Purchase purchase, final String skuType) {
        // Looks up the PaymentInfo that IabTool recorded under the purchase's order id followed by
        // "_paymentInfo"; on a miss, the fallback holds only the product code.
        PaymentInfo recorded = (PaymentInfo) IabTool.getInstance().getRecord().get(purchase.getOrderId() + "_paymentInfo");
        // A purchase replayed in a new process has no payload: the server then can't match it to an order.
        final PaymentInfo info = recorded != null ? recorded : new PaymentInfo.Builder().productCode(purchase.getSku()).build();
        JsonObject body = new JsonObject();
        body.addProperty("orderId", info.getOrderId());
        body.addProperty("purchaseToken", purchase.getPurchaseToken());
        body.addProperty("skuType", skuType);
        // The game activity from ContextUtil hosts the loading dialog, because this callback has
        // no activity of its own.
        callServer(ContextUtil.getGameActivity(), "/order/notify", body, new Consumer<JsonObject>() {
            @Override
            public void accept(JsonObject answer) {
                BaseResult result = ServerApi.result(answer, NotifyServerStatusCode.FAIL.getCode(), NotifyServerStatusCode.FAIL.getDes());
                LyLog.d("notify server: " + result);
                // The record is removed whatever the notify result was, before that result is
                // posted.
                IabTool.getInstance().removeRecord(purchase);
                // Reaching this point means order creation and the Play payment both succeeded, so
                // both of those results are fixed to SUCCESS and only the notify result varies.
                SdkEventManager.postEvent(new SdkPayResultEvent.Builder()
                        .createOrderResult(new BaseResult(CreateOrderStatusCode.SUCCESS.getCode(), CreateOrderStatusCode.SUCCESS.getDes()))
                        .paymentResult(new BaseResult(PayStatusCode.SUCCESS.getCode(), PayStatusCode.SUCCESS.getDes()))
                        .notifyServerResult(result)
                        .paymentInfo(info).build());
                // Only a successfully notified subscription is read for data.verifiedSubsOrders;
                // the parsed list is broadcast as an ObjectUpdateEvent keyed
                // "List<VerifiedSubsOrder>".
                if (BillingClient.SkuType.SUBS.equals(skuType) && result.getCode() == NotifyServerStatusCode.SUCCESS.getCode()) {
                    List<VerifiedSubsOrder> orders = GsonUtil.getInstance().fromJson(answer.getAsJsonObject("data").get("verifiedSubsOrders"),
                            new TypeToken<List<VerifiedSubsOrder>>() {
                            }.getType());
                    SdkEventManager.postEvent(new ObjectUpdateEvent<>("List<VerifiedSubsOrder>", orders));
                }
            }
        });
    }

    @Override
    public void onPurchaseFail(int respCode, String errorMsg) {
        LyLog.d("purchase failed: " + respCode + " " + errorMsg);
        // A billing flow starts only after the order is created, so the create result is SUCCESS,
        // and the billing code and message become the payment result.
        SdkEventManager.postEvent(new SdkPayResultEvent.Builder()
                .createOrderResult(new BaseResult(CreateOrderStatusCode.SUCCESS.getCode(), CreateOrderStatusCode.SUCCESS.getDes()))
                .paymentResult(new BaseResult(respCode, errorMsg))
                .paymentInfo(paymentInfo).build());
    }

    /** Posts to the server off the main thread with the loading dialog up; the answer comes back on the main thread. */
    private static void callServer(Activity activity, final String path, final Object body, final Consumer<JsonObject> onAnswer) {
        LoadingDialog.show(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JsonObject answer = ServerApi.post(path, body);
                // A zero delay only moves the answer onto RunnableHandler's thread, where the
                // dialog is dismissed before the consumer runs.
                RunnableHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        onAnswer.accept(answer);
                    }
                }, 0);
            }
        }).start();
    }
}
