/*
 * Wraps a Play Billing client in a process-wide singleton that connects to the billing service,
 * caches product details, starts purchases and finishes them by consuming one-time products or
 * acknowledging subscriptions. Callers first call startConnection with their listeners. Queries
 * made before the connection is ready are parked in onConnectedTasks and replayed when setup
 * succeeds, and a lost connection is retried after 90 seconds. The two SKU-detail queries fill
 * skuDetailsMap and the inappSkus and subsSkus lists, and both launchBillingFlow and
 * handlePurchase use those lists to decide which product type they are dealing with. Before a
 * purchase is consumed or acknowledged, its order data is written to shared preferences under one
 * JSON key, which getRecord reads back and removeRecord prunes.
 */
package com.brirator.googlepay.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.reflect.TypeToken;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.core.common.util.SharedPreferencesUtils;
import com.brirator.core.common.util.http.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives purchase updates straight from the billing client, because the constructor registers
 * this instance as the client's listener.
 */
public class IabTool implements PurchasesUpdatedListener {
    /**
     * Built once in the constructor. It stays null if building throws, because that exception is
     * only printed.
     */
    private BillingClient billingClient;
    /**
     * Deferred calls queued by the query methods while isConnected is false. They run in insertion
     * order each time setup completes with OK. The list is never emptied after running, so a task
     * queued once is replayed on every later successful setup.
     */
    private List<Runnable> onConnectedTasks;
    /**
     * Maps a product ID to its details and is filled by both detail queries. launchBillingFlow can
     * only start a purchase for an ID present here.
     */
    private Map<String, SkuDetails> skuDetailsMap;
    private QuerySkuDetailsListener querySkuDetailsListener;
    private PurchaseListener purchaseListener;
    /**
     * Subscription IDs the service actually returned. handlePurchase acknowledges a purchase whose
     * ID is here, and launchBillingFlow checks subscription support for these IDs.
     */
    private List<String> subsSkus;
    /**
     * One-time product IDs the service returned. handlePurchase consumes a purchase whose ID is
     * here. A purchase whose ID is in neither list is left untouched.
     */
    private List<String> inappSkus;
    /**
     * True only between a setup that returned OK and the next disconnect or failed setup. Every
     * query and purchase path checks it.
     */
    private boolean isConnected;
    /**
     * Replaced on every launchBillingFlow call, even one that then fails. handlePurchase turns the
     * latest value into the developer payload of any purchase it processes.
     */
    private PaymentInfo paymentInfo;//记录当前支付请求对象

    /*******************************************************************************************activity调用内部类进行监听谷歌服务回调,用于通知支付结果*/
    public interface PurchaseListener {
        /**
         * Called after consume or acknowledge returns OK. skuType is the library's INAPP or SUBS
         * constant.
         */
        void onPurchaseSuccess(Purchase purchase, String skuType);

        /**
         * respCode is either a PayStatusCode code or a raw billing response code, depending on
         * which branch reported the failure.
         */
        void onPurchaseFail(int respCode, String errorMsg);
    }

    public interface QuerySkuDetailsListener {
        /**
         * Receives the whole accumulated list for that type, not only the IDs from the latest
         * query.
         */
        void onSkuDetailsResponse(List<String> skuDetailsList, String skuType);
    }

    public interface QueryPurchaseHistoryListener {
        void onQuerySuccess(List<PurchaseHistoryRecord> recordList);

        /**
         * Gets the billing response code and debug message when the history query does not return
         * OK with a list.
         */
        void onQueryFail(int respCode, String errorMsg);
    }


    /*******************************************************************************************单例模式，本类实例化入口*/
    private static class IabToolHolder {
        /**
         * Built the first time getInstance touches the holder class. JVM class initialisation
         * guarantees this runs once, even across threads.
         */
        private static final IabTool IAB_TOOL = new IabTool();
    }

    /**
     * Uses the game activity from ContextUtil as the billing context. Any exception is printed and
     * swallowed, so fields assigned after the failing step stay null.
     */
    private IabTool() {
        try {
            Context context = ContextUtil.getGameActivity();
            billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
            skuDetailsMap = new ArrayMap<>();
            onConnectedTasks = new ArrayList<>();
            subsSkus = new ArrayList<>();
            inappSkus = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 功能: 连接谷歌服务
     *
     * @param purchaseListener:        谷歌支付回调接口
     * @param querySkuDetailsListener: 谷歌支付列表查询回调接口
     */
    public void startConnection(PurchaseListener purchaseListener, QuerySkuDetailsListener querySkuDetailsListener) {
        // Stored before connecting, and the disconnect callback passes these same arguments back
        // in when it reconnects.
        this.purchaseListener = purchaseListener;
        this.querySkuDetailsListener = querySkuDetailsListener;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On OK, every queued task runs synchronously on this callback. Each task
                // re-enters its query method, which now sees isConnected as true and proceeds.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isConnected = true;
                    if (!onConnectedTasks.isEmpty()) {
                        for (Runnable r : onConnectedTasks) {
                            r.run();
                        }
                    }
                } else {
                    isConnected = false;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Cleared at once so that queries issued during the outage are queued rather than
                // sent to a dead connection.
                isConnected = false;
                //90秒后重连 防止google服务掉线
                RunnableHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retry fires after 90 000 ms and only if nothing reconnected in the
                        // meantime, so it does not open a second connection.
                        if (!isConnected) {
                            startConnection(purchaseListener, querySkuDetailsListener);
                        }
                    }
                }, 90 * 1000L);

            }

        });
    }

    /**
     * 功能: 支付更新回调
     *
     * @param billingResult
     * @param purchases
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Each purchase in a successful batch goes through handlePurchase. An OK result with a
        // null list falls through to the last branch and is reported as a failure carrying the OK
        // code.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // User cancellation is mapped to the app's own CANCEL code instead of passing on the
            // billing code.
            if (purchaseListener != null) {
                //支付取消
                purchaseListener.onPurchaseFail(PayStatusCode.CANCEL.getCode(), PayStatusCode.CANCEL.getDes());
            }
        } else {
            if (purchaseListener != null) {
                //支付失败
                purchaseListener.onPurchaseFail(billingResult.getResponseCode(), billingResult.getDebugMessage());
            }
        }
    }

    /**
     * 功能: 查询后供货
     *
     * @param purchase
     */
    void handlePurchase(Purchase purchase) {
        //如果没有连接谷歌服务
        if (!isConnected) {
            // A purchase reported while disconnected is neither recorded nor finished.
            // queryInappPurchases or querySubsPurchases can feed it back in once connected.
            if (purchaseListener != null) {
                purchaseListener.onPurchaseFail(PayStatusCode.NOTCONNECT.getCode(), PayStatusCode.NOTCONNECT.getDes());
            }
            return;
        }
        // Pending purchases and other states are skipped without any callback. Only PURCHASED
        // items are recorded and finished.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            String purchaseToken = purchase.getPurchaseToken();
            // The payload stays empty when no launch request has been made in this process.
            // saveOrderRecord then stores no paymentInfo entry.
            String developerPayload = "";
            if (paymentInfo != null) {
                developerPayload = paymentInfo.toDevPayload();
            }

            // The ID must have come back from queryInappSkuDetailsAsync earlier in this process,
            // because the lists live only in memory.
            if (inappSkus.contains(purchase.getSku())) {
                // The record is written before the asynchronous consume, so the order data stays
                // in storage for getRecord even if the consume fails.
                saveOrderRecord(purchase, developerPayload);

                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .setDeveloperPayload(developerPayload)
                        .build();
                ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        // Success is reported only after consumption returns OK. Any other consume
                        // result is reported as NOTIFYSTOREFAIL instead of the billing code.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            LyLog.d(billingResult.getResponseCode() + billingResult.getDebugMessage());
                            if (purchaseListener != null) {
                                purchaseListener.onPurchaseSuccess(purchase,BillingClient.SkuType.INAPP);
                            }
                        } else {
                            //支付成功通知游戏商城失败
                            if (purchaseListener != null) {
                                purchaseListener.onPurchaseFail(PayStatusCode.NOTIFYSTOREFAIL.getCode(), PayStatusCode.NOTIFYSTOREFAIL.getDes());
                            }
                        }

                    }
                };
                billingClient.consumeAsync(consumeParams, consumeListener);

            } else if (subsSkus.contains(purchase.getSku())) {
                // Subscriptions that are already acknowledged, such as ones returned again by
                // querySubsPurchases, are neither recorded again nor reported.
                if (!purchase.isAcknowledged()) {

                    saveOrderRecord(purchase, developerPayload);
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .setDeveloperPayload(developerPayload)
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                            new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                    // Mirrors the consume branch: OK reports success with SUBS,
                                    // and anything else reports NOTIFYSTOREFAIL.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        LyLog.d(billingResult.getResponseCode() + billingResult.getDebugMessage());
                                        if (purchaseListener != null) {
                                            purchaseListener.onPurchaseSuccess(purchase,BillingClient.SkuType.SUBS);
                                        }
                                    } else {
                                        //支付成功通知游戏商城失败
                                        if (purchaseListener != null) {
                                            purchaseListener.onPurchaseFail(PayStatusCode.NOTIFYSTOREFAIL.getCode(), PayStatusCode.NOTIFYSTOREFAIL.getDes());
                                        }

                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * 功能: 查询单品商品列表
     *
     * @param skuList
     */
    public void queryInappSkuDetailsAsync(List<String> skuList) {
        // A null or empty list returns with no callback and nothing queued.
        if (skuList == null || skuList.isEmpty()) {
            return;
        }

        if (!isConnected) {
            // Queues the same list so the query reruns after the next successful setup.
            onConnectedTasks.add(new Runnable() {
                @Override
                public void run() {
                    queryInappSkuDetailsAsync(skuList);
                }
            });
            return;
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Each returned ID is cached with its details and appended to inappSkus. IDs that
                // were asked for but not returned appear in neither. For example, asking for a and
                // b when only a comes back leaves b unknown, so launchBillingFlow for b reports
                // NOPRODUCT.
                if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                        inappSkus.add(skuDetails.getSku());
                    }
                    if (querySkuDetailsListener != null) {
                        querySkuDetailsListener.onSkuDetailsResponse(inappSkus, BillingClient.SkuType.INAPP);
                    }
                    LyLog.d("InappSkuDetails" + skuDetailsList.toString());
                } else {
                    LyLog.d("查询订阅商品失败！");
                    // Any failure, including a null result or null list, retries the same list
                    // after 60 000 ms, with no limit on the number of retries.
                    RunnableHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryInappSkuDetailsAsync(skuList);
                        }
                    }, 60 * 1000L);
                }
            }
        });
    }

    /**
     * 功能: 查询订阅商品列表
     *
     * @param skuList
     */
    public void querySubsSkuDetailsAsync(List<String> skuList) {
        if (skuList == null || skuList.isEmpty()) {
            return;
        }

        // Queues the same list so the query reruns after the next successful setup.
        if (!isConnected) {
            onConnectedTasks.add(new Runnable() {
                @Override
                public void run() {
                    querySubsSkuDetailsAsync(skuList);
                }
            });
            return;
        }
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Same flow as the one-time query, except the IDs go into subsSkus and the
                // listener receives SUBS.
                if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                        subsSkus.add(skuDetails.getSku());
                    }
                    if (querySkuDetailsListener != null) {
                        querySkuDetailsListener.onSkuDetailsResponse(subsSkus, BillingClient.SkuType.SUBS);
                    }
                    LyLog.d("SubsSkuDetails:" + skuDetailsList.toString());
                } else {
                    LyLog.d("查询订阅商品失败！");
                    // Retries the same list after 60 000 ms on any failure, without a limit.
                    RunnableHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            querySubsSkuDetailsAsync(skuList);
                        }
                    }, 60 * 1000L);
                }

            }
        });
    }

    /**
     * 功能: 查询单品可消耗物品
     */
    public void queryInappPurchases() {
        // Unlike the detail and history queries, this returns without queuing when disconnected,
        // so it does nothing unless setup has already succeeded.
        if (!isConnected) {
            return;
        }
        // queryPurchases returns synchronously. Each purchase it yields goes through
        // handlePurchase, which consumes any PURCHASED item whose ID is in inappSkus.
        Purchase.PurchasesResult inappPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        List<Purchase> purchaseList = inappPurchaseResult.getPurchasesList();
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                handlePurchase(purchase);
                LyLog.d(purchase.toString());
            }
        }

    }

    /**
     * 功能: 查询订阅了的物品
     */
    public void querySubsPurchases() {
        // Returns without queuing when disconnected, just like queryInappPurchases.
        if (!isConnected) {
            return;
        }
        Purchase.PurchasesResult subsPurchaseResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> purchaseList = subsPurchaseResult.getPurchasesList();
        if (purchaseList != null) {
            for (Purchase purchase : purchaseList) {
                // Only unacknowledged PURCHASED subscriptions whose IDs are in subsSkus are
                // recorded and acknowledged. The rest are just logged.
                handlePurchase(purchase);
                LyLog.d(purchase.toString());
            }
        }

    }

    /**
     * 功能: 从购买历史中查询可消耗物品
     */
    public void queryInappPurchaseHistoryAsync(QueryPurchaseHistoryListener queryPurchaseHistoryListener) {
        if (!isConnected) {
            // Queues the same listener so the history query reruns after the next successful
            // setup.
            onConnectedTasks.add(new Runnable() {
                @Override
                public void run() {
                    queryInappPurchaseHistoryAsync(queryPurchaseHistoryListener);
                }
            });
            return;
        }
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult,
                                                  List<PurchaseHistoryRecord> purchasesHistoryList) {
                // The listener gets the records and then each one is logged. History records are
                // never passed to handlePurchase, so nothing is consumed or acknowledged here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesHistoryList != null) {
                    if (queryPurchaseHistoryListener != null) {
                        queryPurchaseHistoryListener.onQuerySuccess(purchasesHistoryList);
                    }
                    for (PurchaseHistoryRecord purchaseHistory : purchasesHistoryList) {
                        LyLog.d(purchaseHistory.toString());
                    }
                } else {
                    if (queryPurchaseHistoryListener != null) {
                        queryPurchaseHistoryListener.onQueryFail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    }
                }
            }
        });
    }

    /**
     * 功能: 从购买历史中查询订阅物品
     */
    public void querySubsPurchaseHistoryAsync(QueryPurchaseHistoryListener queryPurchaseHistoryListener) {
        if (!isConnected) {
            // Queues the same listener so the history query reruns after the next successful
            // setup.
            onConnectedTasks.add(new Runnable() {
                @Override
                public void run() {
                    querySubsPurchaseHistoryAsync(queryPurchaseHistoryListener);
                }
            });
            return;
        }
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesHistoryList) {
                // Same handling as the one-time history query, but for subscription records.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesHistoryList != null) {
                    if (queryPurchaseHistoryListener != null) {
                        queryPurchaseHistoryListener.onQuerySuccess(purchasesHistoryList);
                    }
                    for (PurchaseHistoryRecord purchaseHistory : purchasesHistoryList) {
                        LyLog.d(purchaseHistory.toString());
                    }
                } else {
                    if (queryPurchaseHistoryListener != null) {
                        queryPurchaseHistoryListener.onQueryFail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                    }
                }

            }
        });
    }

    /**
     * 功能: 启动支付
     *
     * @param activity
     * @param paymentInfo 标记支付请求，作为developerPayload随订单记录
     */
    public void launchBillingFlow(Activity activity, PaymentInfo paymentInfo) {
        // Stored before any check, so even a launch that fails here changes the payload that the
        // next handlePurchase uses.
        this.paymentInfo = paymentInfo;
        BillingResult billingResult;
        if (!isConnected) {
            if (purchaseListener != null) {
                purchaseListener.onPurchaseFail(PayStatusCode.NOTCONNECT.getCode(), PayStatusCode.NOTCONNECT.getDes());
            }
            return;
        }
        // Subscription support is checked only for IDs in subsSkus. Any response other than
        // FEATURE_NOT_SUPPORTED lets the flow continue.
        if (subsSkus.contains(paymentInfo.getGoodsId())) {
            billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                if (purchaseListener != null) {
                    purchaseListener.onPurchaseFail(PayStatusCode.UNSUPPORT.getCode(), PayStatusCode.UNSUPPORT.getDes());
                }
                return;
            }
        }


        // The purchase outcome is not returned here. It arrives later through onPurchasesUpdated.
        if (skuDetailsMap.containsKey(paymentInfo.getGoodsId())) {
            SkuDetails skuDetails = skuDetailsMap.get(paymentInfo.getGoodsId());
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingResult = billingClient.launchBillingFlow(activity, flowParams);
            // A non-OK launch result is passed on with its own billing code and debug message.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                //不能发起支付 (非正常用户操作引起)
                if (purchaseListener != null) {
                    purchaseListener.onPurchaseFail(billingResult.getResponseCode(), billingResult.getDebugMessage());
                }
            }
        } else {
            // When the details are missing but the ID is known, that type's whole list is
            // re-queried in the background. The caller still gets NOPRODUCT and has to launch
            // again.
            if (subsSkus.contains(paymentInfo.getGoodsId())) {
                querySubsSkuDetailsAsync(subsSkus);
            } else if (inappSkus.contains(paymentInfo.getGoodsId())) {
                queryInappSkuDetailsAsync(inappSkus);
            }
            //没找到对应商品
            if (purchaseListener != null) {
                // The NOPRODUCT description is used as a format string, with the product ID as its
                // argument.
                purchaseListener.onPurchaseFail(PayStatusCode.NOPRODUCT.getCode(), String.format(PayStatusCode.NOPRODUCT.getDes(), paymentInfo.getGoodsId()));
            }
        }


    }


    public String getSkuType(String productId) {
        // Any ID not known as a subscription, including IDs never queried, is reported as INAPP.
        if (subsSkus != null && subsSkus.contains(productId)) {
            return BillingClient.SkuType.SUBS;
        }
        return BillingClient.SkuType.INAPP;
    }


    /**
     * 功能: 记录该单交易的单号、支付信息、原始数据及签名
     *
     * @param purchase
     * @param developerPayload 标记交易订单
     */
    private void saveOrderRecord(Purchase purchase, String developerPayload) {
        // All records live as one JSON object of string keys to string values under the preference
        // key orderDatas. The order ID list is JSON nested as a string under orderIds. For
        // example, after saving order X the object holds orderIds "[\"X\"]" along with
        // X_paymentInfo, X_originalJson and X_signature.
        String recordStr = SharedPreferencesUtils.getString("orderDatas");
        Map<String, String> records;
        if (TextUtils.isEmpty(recordStr)) {
            records = new ArrayMap<>();
        } else {
            records = GsonUtil.getInstance().fromJson(recordStr, new TypeToken<Map<String, String>>() {
            }.getType());
        }

        List<String> orderIds;
        if (records.containsKey("orderIds")) {
            orderIds = GsonUtil.getInstance().fromJson(records.get("orderIds"), new TypeToken<List<String>>() {
            }.getType());
        } else {
            orderIds = new ArrayList<>();
        }
        // A repeated order ID is not added twice, but its entries below are overwritten with the
        // newest data.
        if (!orderIds.contains(purchase.getOrderId())) {
            orderIds.add(purchase.getOrderId());
        }
        records.put("orderIds", GsonUtil.getInstance().toJson(orderIds));

        // With an empty payload no paymentInfo key is written, so getRecord later passes null to
        // loadFromDevPayload for that order.
        if (!TextUtils.isEmpty(developerPayload)) {
            records.put(purchase.getOrderId() + "_paymentInfo", developerPayload);
        }
        records.put(purchase.getOrderId() + "_originalJson", purchase.getOriginalJson());
        records.put(purchase.getOrderId() + "_signature", purchase.getSignature());
        // The whole map is read and written back on each call, so every call rewrites the full
        // stored object.
        SharedPreferencesUtils.setString("orderDatas", GsonUtil.getInstance().toJson(records));
    }

    /**
     * 功能: 获取已记录的交易
     *
     * @return map.put("orderIds", orderIds);
     * map.put(orderId + "_paymentInfo", orderPayInfo);
     * map.put(orderId + "_purchase", purchase);
     */
    public Map<String, Object> getRecord() {
        // Reads the layout that saveOrderRecord writes and returns typed values. orderIds comes
        // back as a List, each paymentInfo is decoded by PaymentInfo.loadFromDevPayload, and each
        // purchase is rebuilt under the key orderId plus _purchase.
        String recordStr = SharedPreferencesUtils.getString("orderDatas");
        Map<String, String> records;
        if (TextUtils.isEmpty(recordStr)) {
            records = new ArrayMap<>();
        } else {
            records = GsonUtil.getInstance().fromJson(recordStr, new TypeToken<Map<String, String>>() {
            }.getType());
        }

        List<String> orderIds;
        if (records.containsKey("orderIds")) {
            orderIds = GsonUtil.getInstance().fromJson(records.get("orderIds"), new TypeToken<List<String>>() {
            }.getType());
        } else {
            orderIds = new ArrayList<>();
        }

        // Returns a new map holding orderIds, empty when nothing is stored, plus two entries per
        // order.
        Map<String, Object> map = new ArrayMap<>();
        map.put("orderIds", orderIds);
        for (String orderId : orderIds) {
            String orderPayInfo = records.get(orderId + "_paymentInfo");
            map.put(orderId + "_paymentInfo", PaymentInfo.loadFromDevPayload(orderPayInfo));
            try {
                String purchaseJson = records.get(orderId + "_originalJson");
                String signature = records.get(orderId + "_signature");
                // The Purchase constructor parses the stored JSON. If parsing throws, that order
                // gets a paymentInfo entry but no _purchase entry.
                Purchase purchase = new Purchase(purchaseJson, signature);
                map.put(orderId + "_purchase", purchase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 功能: 删除该单交易记录
     *
     * @param purchase
     */
    public void removeRecord(Purchase purchase) {
        String recordStr = SharedPreferencesUtils.getString("orderDatas");
        // With nothing stored there is nothing to remove, and storage is left untouched.
        if (TextUtils.isEmpty(recordStr)) {
            return;
        }
        Map<String, String> records = GsonUtil.getInstance().fromJson(recordStr, new TypeToken<Map<String, String>>() {
        }.getType());
        if (records.containsKey("orderIds")) {
            List<String> orderIds;
            orderIds = GsonUtil.getInstance().fromJson(records.get("orderIds"), new TypeToken<List<String>>() {
            }.getType());
            // Removing an absent ID changes nothing, but the three per-order keys are still
            // removed and the map is written back.
            orderIds.remove(purchase.getOrderId());
            records.put("orderIds", GsonUtil.getInstance().toJson(orderIds));
        }

        records.remove(purchase.getOrderId() + "_paymentInfo");
        records.remove(purchase.getOrderId() + "_originalJson");
        records.remove(purchase.getOrderId() + "_signature");
        SharedPreferencesUtils.setString("orderDatas", GsonUtil.getInstance().toJson(records));
    }

    /**
     * 功能: 获取Iabtool实例对象(全局单例)
     *
     * @return
     */
    public static IabTool getInstance() {
        // Triggers loading of the holder class, which builds the single instance on first use.
        return IabToolHolder.IAB_TOOL;
    }
}
