/*
 * Acts as the SDK's single entry point: calls from the game become events posted through
 * SdkEventManager, and the results come back to @Subscribe handlers on the main thread. Those
 * handlers turn each result into a call on an internal proxy listener, which keeps the init state
 * and then forwards to the game's listener. Init finishes only after two results, the init result
 * and the permission check, which can arrive in either order; two nullable Boolean flags hold
 * whichever arrives first. The last role given to updateRoleInfo is kept for payment and order
 * queries. Activity lifecycle calls are forwarded as LifecycleEvents, and onResume retries init
 * while a required init is still failing.
 */
package com.brirator.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.brirator.appevents.AppEventsManager;
import com.brirator.core.common.constant.AccountStatusCode;
import com.brirator.core.common.constant.CreateOrderStatusCode;
import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.InitStatusCode;
import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.constant.NotifyServerStatusCode;
import com.brirator.core.common.constant.PayStatusCode;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.constant.QueryOrderStatusCode;
import com.brirator.core.common.constant.ShareStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.HistoryOrder;
import com.brirator.core.common.entity.PaymentInfo;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.entity.SdkPaymentInfo;
import com.brirator.core.common.entity.VerifiedSubsOrder;
import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.ObjectUpdateEvent;
import com.brirator.core.common.event.SdkCheckPermisionEvent;
import com.brirator.core.common.event.SdkEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.ShareEvent;
import com.brirator.core.common.event.ShareResultEvent;
import com.brirator.core.common.event.UpdateRoleInfoEvent;
import com.brirator.core.common.event.init.ReqInitEvent;
import com.brirator.core.common.event.init.ReqInitResultEvent;
import com.brirator.core.common.event.login.SdkAccountEvent;
import com.brirator.core.common.event.login.SdkAccountResultEvent;
import com.brirator.core.common.event.login.ThirdAccountEvent;
import com.brirator.core.common.event.login.ThirdAccountResultEvent;
import com.brirator.core.common.event.pay.PostDataEvent;
import com.brirator.core.common.event.pay.PostDataResultEvent;
import com.brirator.core.common.event.pay.SdkPayEvent;
import com.brirator.core.common.event.pay.SdkPayResultEvent;
import com.brirator.core.common.share.ShareObject;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.DebugUtils;
import com.brirator.core.common.util.FileUtil;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.LyUtils;
import com.brirator.core.common.util.NetworkUtils;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.SharedPreferencesUtils;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.common.util.permission.PermissionChecker;
import com.brirator.core.entrance.BriraTorSdk;
import com.brirator.core.entrance.listener.SdkListener;
import com.brirator.core.widget.LoadingDialog;
import com.brirator.core.widget.LyAlertDialog;
import com.brirator.core.widget.LyDialog;
import com.brirator.core.widget.SplashView;
import com.brirator.firebase.FirebaseRemoteConfigHelper;
import com.brirator.task.entity.request.QueryHistoryOrderData;
import com.brirator.task.entity.response.QueryHistoryOrderResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LySDKManager extends BriraTorSdk {
    /**
     * Shared-preferences key for the verified subscription order list, stored as JSON.
     * getVerifiedSubsOrders reads it and onVerifiedSubsOrderEvent writes it.
     */
    private static final String SP_VERIFIEDSUBSORDERS = "SP_VERIFIEDSUBSORDERS";
    /**
     * Role from the latest updateRoleInfo call. pay and queryHistoryOrder return early while it is
     * null. login, a failed login, logout and onDestroy all clear it.
     */
    private RoleInfo roleInfo;
    /**
     * 需要通过init初始化
     */
    private volatile boolean needInit = false;

    /**
     * 是否正在初始化中
     */
    private volatile boolean initing = false;
    /**
     * 通过eventbus 接受到的初始化结果, 占位作用
     */
    private volatile Boolean initSuccess = null;
    /**
     * 通过eventbus  权限校验结果, 占位作用
     */
    private volatile Boolean passPermision = null;
    /**
     * The init result and the refused permissions, for whichever of the two results comes last to report.
     */
    private BaseResult initResult;
    /**
     * Message from the last permission check. INIT_RES reports it with code -1 when init succeeded
     * but the permission check had already failed.
     */
    private String permissionDes;

    /**
     * Set on every init call. When true, an init failure shows the retry dialog and sets needInit
     * instead of reaching the game's onInitFail. Both retry paths pass this value back to init.
     */
    private boolean mustInitSuccess;

    /**
     * Retry dialog shown after an init failure. Only one is kept: showInitFailDialog dismisses any
     * earlier one, and onResume dismisses it before it may retry init.
     */
    private LyAlertDialog networkAlertDialog;

    /**
     * Listener supplied by the game; it may be null, so every proxy method checks it first.
     */
    private SdkListener sdkListener;

    /**
     * Internal listener that every result goes through. It updates needInit and initing before
     * forwarding to sdkListener, and it reads sdkListener at call time, so setSdkListener can be
     * called before or after init.
     */
    private SdkListener sdkListenerProxy;

    private List<VerifiedSubsOrder> verifiedSubsOrderList;

    /**
     * Only one listener is kept; a later setter call replaces the earlier one.
     */
    private VerifiedSubsOrderUpdateListener verifiedSubsOrderUpdateListener;

    @Override
    public void setVerifiedSubsOrderUpdateListener(VerifiedSubsOrderUpdateListener verifiedSubsOrderUpdateListener) {
        this.verifiedSubsOrderUpdateListener = verifiedSubsOrderUpdateListener;
    }

    //对外单例
    public static LySDKManager getInstance() {
        // Holder idiom: the instance is built the first time getInstance runs, and JVM class
        // initialization creates it only once.
        return LySDKManagerHolder.SEASDKMANAGER;
    }

    private LySDKManager() {
        // Registration must come first so the handlers exist before any request is posted. Because
        // the class is a singleton, this runs once.
        SdkEventManager.register(this);
        sdkListenerProxy = new SdkListener() {
            @Override
            public void onInitSuccess() {

                // Clearing needInit stops onResume from retrying init once init has succeeded.
                LySDKManager.this.needInit = false;
                LySDKManager.this.initing = false;
                if (LySDKManager.this.sdkListener != null) {
                    // Only this forward is wrapped: an exception thrown by the game's
                    // onInitSuccess is printed instead of propagating into the event dispatch.
                    try {
                        sdkListener.onInitSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onInitFail(int code, String message) {
                LySDKManager.this.initing = false;
                // With mustInitSuccess set, the game never gets onInitFail. The failure becomes a
                // blocking dialog, and needInit makes the next onResume call init again.
                if (LySDKManager.this.mustInitSuccess) {
                    LySDKManager.this.needInit = true;
                    showInitFailDialog(code, message);
                } else {
                    if (LySDKManager.this.sdkListener != null) {
                        sdkListener.onInitFail(code, message);
                    }
                }
            }

            // This method and the forwarders below pass their arguments unchanged to the game
            // listener when one is set, and drop the call otherwise.
            @Override
            public void onLogin(String platformUId, String extra) {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onLogin(platformUId, extra);
                }
            }

            @Override
            public void onLoginFail() {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onLoginFail();
                }
            }

            @Override
            public void onLogoutSuccess() {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onLogoutSuccess();
                }
            }

            @Override
            public void onLogoutFail() {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onLogoutFail();
                }
            }

            @Override
            public void onExit(int code) {
                // The exit dialog's confirm button reports code 0 here.
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onExit(code);
                }
            }

            @Override
            public void onPaySuccess(String gameExt) {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onPaySuccess(gameExt);
                }
            }

            @Override
            public void onPayFail(String gameExt, int code, String msg) {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onPayFail(gameExt, code, msg);
                }
            }

            @Override
            public void onQueryOrderSuccess(List<HistoryOrder> orderList) {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onQueryOrderSuccess(orderList);
                }
            }

            @Override
            public void onQueryOrderFail() {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onQueryOrderFail();
                }
            }

            @Override
            public void onShareSuccess(String shareType) {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onShareSuccess(shareType);
                }
            }

            @Override
            public void onShareCancel(String shareType) {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onShareCancel(shareType);
                }
            }

            @Override
            public void onShareError(String shareType) {
                if (LySDKManager.this.sdkListener != null) {
                    sdkListener.onShareError(shareType);
                }
            }
        };
    }

    /**
     * 清理角色信息并关闭退出对话框
     *
     * @param activity
     */
    private void cleanup(Activity activity) {
        //清空cache 信息
        updateRoleInfo(null);
        // Clearing the reference matters: showExitDialog refuses to open a dialog while exitDialog
        // is non-null, so a leftover value would block the exit dialog for the next activity.
        if (exitDialog != null) {
            exitDialog.dismissDialog();
            exitDialog = null;
        }

    }


    /**
     * 获取最终可供内部使用的 回调
     */
    private SdkListener getSdkListener() {
        // Returns the proxy created in the constructor, so callers always go through its init
        // bookkeeping.
        return sdkListenerProxy;
    }




    @Override
    public void showSplashView(final Activity activity, final SplashView.SplashFinishListener splashFinishListener) {
        // Wrapping the listener lets callers pass a null splashFinishListener.
        SplashView.showSplashView(activity, new SplashView.SplashFinishListener() {
            @Override
            public void onFinish() {
                if (splashFinishListener != null) {
                    splashFinishListener.onFinish();
                }
            }
        });

    }

    /***
     * SDK登录，登出等结果回调接口
     */
    @Override
    public void setSdkListener(SdkListener callback) {
        // The listener may be null; the proxy checks for null at each callback.
        sdkListener = callback;
    }

    @Override
    public void init(final Activity activity, final boolean mustInitSuccess) {
        // This is stored before the network check, so a no-network failure also follows the dialog
        // path when mustInitSuccess is true.
        this.mustInitSuccess = mustInitSuccess;
        // With no network, the proxy's onInitFail runs at once and nothing is posted. With
        // mustInitSuccess this shows the retry dialog and sets needInit.
        if (!NetworkUtils.isNetworkAvaiable(activity)) {
            sdkListenerProxy.onInitFail(InitStatusCode.FAIL_NONETWORK.getCode(), InitStatusCode.FAIL_NONETWORK.getDes());
            return;
        }
        // Registers the given activity only when no current activity is known, so later lookups of
        // the current activity find one.
        if (ContextUtil.getCurrentActivity() == null) {
            ContextUtil.addActivity(activity, false);
        }
        // If force-agree permissions are configured, a check is requested and its answer returns
        // as CHECK_PERMISSIONS_RES. Otherwise passPermision is set to true up front, so INIT_RES
        // alone can complete init.
        if (PermissionChecker.getInstance().getPermissionForceAgrees().length != 0) {
            SdkEventManager.postEvent(new SdkCheckPermisionEvent.Builder(EventType.CHECK_PERMISSIONS_REQ).activity(activity).build());
        } else {
            passPermision = true;
        }

        // The init request is posted in both cases, and its answer returns as INIT_RES. The two
        // results may arrive in either order; onSdkEvent reports once, after both are known.
        SdkEventManager.postEvent(new ReqInitEvent.Builder().build());

    }

    @Override
    public void login(PlatformDef loginPlatform) {
        //重新登录时清空角色信息
        roleInfo = null;

        SdkAccountEvent sdkAccountEvent = new SdkAccountEvent(EventType.LOGIN_REQ);
        sdkAccountEvent.setPlatformDef(loginPlatform);
        SdkEventManager.postEvent(sdkAccountEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkAccountEvent(SdkAccountEvent accountEvent) {
        PlatformDef platformDef = accountEvent.getPlatformDef();
        // Events with no platform are dropped before the switch, whatever their type.
        if (accountEvent.getPlatformDef() == null) return;
        switch (accountEvent.getEventType()) {
            case LOGIN_REQ:
                // Login uses the game activity with the cache not ignored. The result comes back
                // as a ThirdAccountResultEvent.
                ThirdAccountEvent third = new ThirdAccountEvent.Builder(EventType.LOGIN_REQ)
                        .activity(ContextUtil.getGameActivity())
                        .fragment(null)
                        .loginPlatform(platformDef).ignoreCache(false).build();
                SdkEventManager.postEvent(third);
                //记录登录的平台, 登出时使用
                SharedPreferencesUtils.setString("LOGIN_SP_DIRECT_PLATFORM", platformDef.getPlatformName());
                break;
            case LOGOUT_REQ:
                // Logout, unlike login, is sent with the current activity.
                SdkEventManager.postEvent(new ThirdAccountEvent.Builder(EventType.LOGOUT_REQ).activity(ContextUtil.getCurrentActivity()).loginPlatform(platformDef).build());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResultEvent(ThirdAccountResultEvent result) {
        BaseResult res = result.getRes();
        AccountStatusCode statusCode = AccountStatusCode.fromStatusCode(res.getCode());
        // Only failures and logout success are translated here. A success code falls to default
        // and posts nothing from this method.
        switch (statusCode) {
            case AUTHFAIL:
                // AUTHFAIL and CANCEL both become LOGIN_RES carrying the third-party result.
                // onSdkEvent then sees a code other than success and calls onLoginFail.
                sendLoginFailEvent(res);
                break;
            case CANCEL:
                sendLoginFailEvent(res);
                break;
            case LOGOUT_SUCCESS:
                sendLogoutSuccessEvent(res);
                break;
            default:
                break;
        }
    }

    private void sendLoginFailEvent(BaseResult res) {
        SdkAccountResultEvent.Builder builder = new SdkAccountResultEvent.Builder(EventType.LOGIN_RES).res(res);
        SdkEventManager.postEvent(builder.build());
    }

    private void sendLogoutSuccessEvent(BaseResult res) {
        SdkAccountResultEvent.Builder builder = new SdkAccountResultEvent.Builder(EventType.LOGOUT_RES).res(res);
        SdkEventManager.postEvent(builder.build());
    }

    @Override
    public void userCenter() {
        SdkEventManager.postEvent(new SdkAccountEvent(EventType.USERCENTER_REQ));
    }

    @Override
    public void logout() {
        String platformName = SharedPreferencesUtils.getString("LOGIN_SP_DIRECT_PLATFORM");
        // With no stored platform, logout success is reported at once through LOGOUT_RES, without
        // contacting any platform. onSdkEvent then calls onLogoutSuccess and clears the role.
        if (TextUtils.isEmpty(platformName)) {
            sendLogoutSuccessEvent(new BaseResult(AccountStatusCode.LOGOUT_SUCCESS.getCode(), AccountStatusCode.LOGOUT_SUCCESS.getDes()));
            return;
        }
        SdkAccountEvent logoutEvent = new SdkAccountEvent(EventType.LOGOUT_REQ);
        // PlatformDef.valueOf throws IllegalArgumentException if the stored name does not match a
        // constant.
        logoutEvent.setPlatformDef(PlatformDef.valueOf(platformName));
        SdkEventManager.postEvent(logoutEvent);
    }

    /**
     * 只保存最后一次更新的角色信息, 充值和查询订单使用该角色信息
     *
     * @param roleInfo
     */
    @Override
    public void updateRoleInfo(RoleInfo roleInfo) {
        // Both the local copy and subscribers are updated. Passing null clears the role everywhere
        // the event reaches.
        this.roleInfo = roleInfo;
        SdkEventManager.postEvent(new UpdateRoleInfoEvent(roleInfo));
    }

    @Override
    public void onCreateRoleSuc(RoleInfo roleInfo) {
        // The role is stored before it is sent, so pay and queryHistoryOrder can use it straight
        // after role creation.
        updateRoleInfo(roleInfo);
        sendCreateRoleInfo(roleInfo);
    }


    @Override
    public void onLoginServerSuc(RoleInfo roleInfo) {
        updateRoleInfo(roleInfo);
        sendEnterGameInfo(roleInfo);
    }

    @Override
    public void pay(Activity activity, SdkPaymentInfo sdkPaymentInfo, String platform) {
        // Without a role, the error is only logged: the game gets neither onPaySuccess nor
        // onPayFail for this call.
        if (roleInfo == null) {
            LyLog.e("roleInfo is null, make sure you had call the updateRoleInfo method when user login");
            return;
        }

        // Product fields come from the request, and identity fields come from the stored role. The
        // channel id is 101 only when platform equals "googlepay"; any other value, null included,
        // gives 103. The result returns as PAY_RES.
        PaymentInfo paymentInfo = new PaymentInfo.Builder()
                .productCode(sdkPaymentInfo.getProductCode())
                .gameOrderId(sdkPaymentInfo.getGameOrderId())
                .gameExt(sdkPaymentInfo.getGameExt())
                .platformUId(roleInfo.getPlatformUId())
                .serverId(roleInfo.getServerId())
                .serverName(roleInfo.getServerName())
                .roleId(roleInfo.getRoleId())
                .roleName(roleInfo.getRoleName())
                .amount(sdkPaymentInfo.getAmount())
                .currency(sdkPaymentInfo.getCurrency())
                .payChannelId("googlepay".equals(platform) ? 101 : 103)
                .build();
        SdkEventManager.postEvent(new SdkPayEvent.Builder()
                .platform(platform)
                .activity(activity)
                .roleInfo(roleInfo)
                .paymentInfo(paymentInfo).build());
    }

    @Override
    public void queryHistoryOrder(Activity activity) {
        // Like pay, this only logs and returns without a role, so neither query callback fires.
        if (roleInfo == null) {
            LyLog.e("roleInfo is null, make sure you had call the updateRoleInfo method when user login");
            return;
        }
        // The query carries the role's identifiers, and its answer returns as QUERY_ORDER_RES.
        PostDataEvent postDataEvent = new PostDataEvent(EventType.QUERY_ORDER_REQ);
        QueryHistoryOrderData historyOrder = new QueryHistoryOrderData.Builder()
                .platformUId(roleInfo.getPlatformUId())
                .serverId(roleInfo.getServerId())
                .serverName(roleInfo.getServerName())
                .roleId(roleInfo.getRoleId())
                .roleName(roleInfo.getRoleName())
                .build();
        postDataEvent.setData(historyOrder);
        SdkEventManager.postEvent(postDataEvent);
    }

    @Override
    public void share(Activity activity, ShareObject shareObject) {
        // shareObject must be non-null because its platform is read here. The result returns as
        // SHARE_RES.
        SdkEventManager.postEvent(new ShareEvent.Builder().platform(shareObject.getSharePlatform()).activity(activity).shareObject(shareObject).build());
    }

    @Override
    public void trackEvent(String eventName, String eventValue, Map<String, String> map) {
        AppEventsManager.getInstance().trackEvent(eventName, eventValue, map);
    }

    @Override
    public void openMarketDetailPage(Activity activity) {
        LyUtils.openMarketDetailPage(activity);
    }

    @Override
    public Object getConfig(String key, String type, Object defaultValue) {
        // Delegates to the Firebase remote config helper with key, type name and fallback value;
        // showPrivacyPolicy uses the same call with type "STRING".
        return FirebaseRemoteConfigHelper.getInstance().getConfig(key, type, defaultValue);
    }

    @Override
    public List<VerifiedSubsOrder> getVerifiedSubsOrders() {
        // Loads lazily on the first call. A parse failure is printed and leaves an empty list.
        // After that the cached list is returned and prefs are not read again until
        // onVerifiedSubsOrderEvent replaces it.
        if (verifiedSubsOrderList == null) {
            String jsonStr = SharedPreferencesUtils.getString(SP_VERIFIEDSUBSORDERS);
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    verifiedSubsOrderList = GsonUtil.getInstance().fromJson(jsonStr,
                            new TypeToken<List<VerifiedSubsOrder>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (verifiedSubsOrderList == null) {
                verifiedSubsOrderList = new ArrayList<>();
            }
        }
        return verifiedSubsOrderList;
    }

    @Override
    public void showPrivacyPolicy(final Activity activity) {
        // The URL defaults to a string resource and can be overridden by the remote config key. A
        // bundled asset page is passed alongside it to the web dialog.
        String defUrl = ResourceUtil.findStringByName("url_privacypolicy");
        String url = (String) FirebaseRemoteConfigHelper.getInstance().getConfig("sdk_url_privacypolicy", "STRING", defUrl);
        String localUrl = "file:///android_asset/privacyPolicy.html";
        createWebDialog(activity, url, localUrl, null).show();
    }

    @Override
    public void showTermsOfService(final Activity activity) {
        // Same URL resolution as showPrivacyPolicy, using the terms-of-service resource, config
        // key and asset.
        String defUrl = ResourceUtil.findStringByName("url_termsofservice");
        String url = (String) FirebaseRemoteConfigHelper.getInstance().getConfig("sdk_url_termsofservice", "STRING", defUrl);
        String localUrl = "file:///android_asset/termsOfService.html";
        createWebDialog(activity, url, localUrl, null).show();
    }


    /***
     * 接收notifyServer 等余下部分事件
     * @param sdkEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSdkEvent(SdkEvent sdkEvent) {
        // This is the proxy, so forwarded results also update the init state.
        SdkListener sdkListener = getSdkListener();
        if (sdkListener == null) return;
        ReqInitResultEvent initResultEvent;
        SdkAccountResultEvent loginEvent;
        SdkPayResultEvent payEvent;
        PostDataResultEvent queryOrderEvent;
        ShareResultEvent shareEvent;
        switch (sdkEvent.getEventType()) {
            // Example: with a permission check pending (passPermision null) and init succeeding,
            // initSuccess becomes true, nothing is reported, and CHECK_PERMISSIONS_RES finishes
            // the job later. With no forced permissions, passPermision is already true, so
            // onInitSuccess fires here.
            case INIT_RES:
                initResultEvent = (ReqInitResultEvent) sdkEvent;
                BaseResult result = initResultEvent.getRes();
                // Kept so that a permission result arriving later can report the init failure's
                // own code and message.
                initResult = result;
                if (result.getCode() == InitStatusCode.SUCCESS.getCode()) {
                    initSuccess = true;
                } else {
                    initSuccess = false;
                }
                LyLog.d("INIT_RES:" + result);
                // The log file is set up on either result, so it is ready whichever arrives first.
                FileUtil.initLogFile(ContextUtil.getApplicationContext());
                boolean isInitSuccess = initSuccess != null && initSuccess.booleanValue()
                        && passPermision != null && passPermision.booleanValue();
                if (isInitSuccess) {
                    //两者都是ok的
                    sdkListener.onInitSuccess();
                    //置 占位标志位
                    passPermision = null;
                    initSuccess = null;
                    break;
                } else {
                    // A null passPermision means the permission answer has not arrived yet.
                    // Nothing is reported, and CHECK_PERMISSIONS_RES reports once it comes.
                    if (passPermision != null) {
                        // With init passed, the failure is the refused permissions'.
                        if (initSuccess.booleanValue()) {
                            // Example: init code is SUCCESS but permissions were refused, so the
                            // game gets onInitFail(-1, permissionDes).
                            sdkListener.onInitFail(-1, permissionDes);
                        } else {
                            sdkListener.onInitFail(result.getCode(), result.getMsg());
                        }
                        passPermision = null;
                        initSuccess = null;
                    }
                    //only call onInitFail once
                    break;
                }
            case CHECK_PERMISSIONS_RES:
                FileUtil.initLogFile(ContextUtil.getApplicationContext());
                SdkCheckPermisionEvent sdkCheckPermissionEvent = (SdkCheckPermisionEvent) sdkEvent;
                String[] permissions = sdkCheckPermissionEvent.getPermissions();
                int[] results = sdkCheckPermissionEvent.getResults();
                // PermissionChecker decides whether the returned grant results satisfy the
                // required permissions.
                passPermision = PermissionChecker.getInstance().assertResults(permissions, results);
                permissionDes = sdkCheckPermissionEvent.getDes();
                // If the init result is still pending, the answer is stored and INIT_RES completes
                // the decision. The return has the same effect as break, since nothing follows the
                // switch.
                if (initSuccess == null) {
                    return;
                }
                boolean initPermissionSuccess = initSuccess != null && initSuccess.booleanValue()
                        && passPermision != null && passPermision.booleanValue();
                if (initPermissionSuccess) {
                    //两者都是ok的
                    sdkListener.onInitSuccess();
                    //置 占位标志位
                    passPermision = null;
                    initSuccess = null;
                    break;
                } else {
                    // Reached when permissions were refused or init failed. Refused permissions
                    // report a fixed -1 with the permission event's message, else the init result's
                    // code and message are reported.
                    if (initSuccess != null) {
                        //传递失败原因  介绍需要开放的权限
                        if (passPermision.booleanValue()) {
                            // Permissions passed, so the failure must be the init's own, taken
                            // from the stored initResult.
                            sdkListener.onInitFail(initResult.getCode(), initResult.getMsg());
                        } else {
                            sdkListener.onInitFail(-1, sdkCheckPermissionEvent.getDes());
                        }
                        passPermision = null;
                        initSuccess = null;
                    }
                    //only call onInitFail once
                    break;
                }
            case LOGIN_RES:
                loginEvent = (SdkAccountResultEvent) sdkEvent;
                BaseResult res = loginEvent.getRes();
                LyLog.d("LOGIN_RES:" + res);
                // On success, the platform token is passed as the listener's extra argument.
                if (AccountStatusCode.SUCCESS.getCode() == res.getCode()) {
                    //登陆成功, 回调 platformUid 和 token
                    sdkListener.onLogin(loginEvent.getPlatformUId(), loginEvent.getPlatformToken());
                } else {
                    //登陆不成功, 清空角色信息
                    updateRoleInfo(null);
                    // The role is cleared through updateRoleInfo before the failure is reported,
                    // so subscribers also drop it.
                    sdkListener.onLoginFail();
                }
                break;
            case LOGOUT_RES:
                // The game is told first; the role is cleared afterwards, both locally and through
                // UpdateRoleInfoEvent.
                sdkListener.onLogoutSuccess();
                //登出后清理角色信息
                updateRoleInfo(null);
                break;
            case PAY_RES:
                // Success means payment SUCCESS with notify SUCCESS, or payment FINISH whatever
                // the notify result is.
                payEvent = (SdkPayResultEvent) sdkEvent;
                //当 通知服务端通过时, 返回通过
                if ((PayStatusCode.SUCCESS.getCode() == payEvent.getPaymentResult().getCode()
                        && NotifyServerStatusCode.SUCCESS.getCode() == payEvent.getNotifyServerResult().getCode())
                        || PayStatusCode.FINISH.getCode() == payEvent.getPaymentResult().getCode()) {
                    sdkListener.onPaySuccess(payEvent.getPaymentInfo().getGameExt());
                } else {
                    int errorCode;
                    String errorMsg;
                    // The reported error is the first failing stage. If order creation succeeded
                    // or is NULL, and payment is SUCCESS or NULL, the notify result is used; if
                    // payment failed after order creation, the payment result; otherwise the
                    // create-order result. Example: payment SUCCESS with a failed notify reports
                    // the notify code and message.
                    if (CreateOrderStatusCode.SUCCESS.getCode() == payEvent.getCreateOrderResult().getCode()
                            || CreateOrderStatusCode.NULL.getCode() == payEvent.getCreateOrderResult().getCode()) {
                        if (PayStatusCode.SUCCESS.getCode() == payEvent.getPaymentResult().getCode()
                                || PayStatusCode.NULL.getCode() == payEvent.getPaymentResult().getCode()) {
                            errorCode = payEvent.getNotifyServerResult().getCode();
                            errorMsg = payEvent.getNotifyServerResult().getMsg();
                        } else {
                            errorCode = payEvent.getPaymentResult().getCode();
                            errorMsg = payEvent.getPaymentResult().getMsg();
                        }
                    } else {
                        errorCode = payEvent.getCreateOrderResult().getCode();
                        errorMsg = payEvent.getCreateOrderResult().getMsg();
                    }
                    LyLog.d("PAY_RES: code:" + errorCode + " msg" + errorMsg);
                    sdkListener.onPayFail(payEvent.getPaymentInfo().getGameExt(), errorCode, errorMsg);
                }

                break;
            case QUERY_ORDER_RES:

                queryOrderEvent = (PostDataResultEvent) sdkEvent;
                BaseResult queryOrdersResult = queryOrderEvent.getRes();
                LyLog.d("QUERY_ORDER_RES:" + queryOrdersResult);
                // Success needs both the success code and non-null data, which is cast to
                // QueryHistoryOrderResult for its order list.
                if (QueryOrderStatusCode.SUCCESS.getCode() == queryOrdersResult.getCode() && queryOrderEvent.getData() != null) {
                    sdkListener.onQueryOrderSuccess(((QueryHistoryOrderResult) queryOrderEvent.getData()).getOrderList());
                } else {
                    sdkListener.onQueryOrderFail();
                }

                break;
            case SHARE_RES:
                shareEvent = (ShareResultEvent) sdkEvent;
                // Codes other than SUCCESS, CANCEL and FAIL produce no share callback.
                if (ShareStatusCode.SUCCESS.getCode() == shareEvent.getRes().getCode()) {
                    sdkListener.onShareSuccess(shareEvent.getPlatform());
                } else if (ShareStatusCode.CANCEL.getCode() == shareEvent.getRes().getCode()) {
                    sdkListener.onShareCancel(shareEvent.getPlatform());
                } else if (ShareStatusCode.FAIL.getCode() == shareEvent.getRes().getCode()) {
                    sdkListener.onShareError(shareEvent.getPlatform());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifiedSubsOrderEvent(ObjectUpdateEvent<List<VerifiedSubsOrder>> event) {
        // Java erases the generic argument, so this method receives every ObjectUpdateEvent; the
        // type-name string picks out the subscription order list.
        if ("List<VerifiedSubsOrder>".equals(event.getTypeName())) {
            verifiedSubsOrderList = event.getData();
            // Null data is stored as an empty list, so getVerifiedSubsOrders will not reload stale
            // JSON from prefs.
            if (verifiedSubsOrderList == null) {
                verifiedSubsOrderList = new ArrayList<>();
            }
            // The list is persisted before the listener is notified, so a listener that calls
            // getVerifiedSubsOrders sees the new list.
            SharedPreferencesUtils.setString(SP_VERIFIEDSUBSORDERS, GsonUtil.getInstance().toJson(verifiedSubsOrderList));
            if (verifiedSubsOrderUpdateListener != null) {
                verifiedSubsOrderUpdateListener.onUpdate();
            }
        }
    }

    //1.-----------------------------------------生命周期capture 相关的逻辑---------------------------------------------
    @Override
    public void onApplicationCreate(Application app) {
        // Logging is switched on from the boolean resource sdkLogConfig, defaulting to false,
        // before the event listener is set up and the first event is posted.
        DebugUtils.getInstance().enableLog(ResourceUtil.findBoolByName("sdkLogConfig", false));
        // The event listener is set up before the first postEvent in this method.
        SdkEventManager.initEventListener();
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onApplicationCreate)
                .application(app).build());
    }

    @Override
    public Context attachBaseContext(Context context) {
        // Passes a null language; ResourceUtil.changeLocale decides what that means for the
        // wrapped context.
        return changeLocale(context, null);
    }

    public Context changeLocale(Context context, String language) {
        return ResourceUtil.changeLocale(context, language);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // This and the lifecycle methods below forward the activity and its arguments as a
        // LifecycleEvent of the matching type.
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityCreate)
                .activity(activity).build());
    }

    @Override
    public void onStart(Activity activity) {
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityStart)
                .activity(activity).build());

    }

    @Override
    public void onRestart(Activity activity) {
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityRestart)
                .activity(activity).build());
    }

    @Override
    public void onResume(Activity activity) {
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityResume)
                .activity(activity).build());
        // Coming back from the Wi-Fi settings opened by the init-fail dialog lands here. The
        // dialog is dismissed, and while needInit is set, init runs again with the stored
        // mustInitSuccess.
        if (networkAlertDialog != null) {
            networkAlertDialog.dismissDialog();
            networkAlertDialog = null;
        }
        if (needInit) {
            init(activity, mustInitSuccess);
        }

    }

    @Override
    public void onActivityResult(Activity activity, final int requestCode, final int resultCode, final Intent data) {
        // Request code, result code and intent data travel with the event.
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityResult)
                .activity(activity)
                .requestCode(requestCode)
                .resultCode(resultCode)
                .data(data).build());
    }

    @Override
    public void onPause(Activity activity) {
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityPause)
                .activity(activity).build());
    }


    @Override
    public void onStop(Activity activity) {
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityStop)
                .activity(activity).build());
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("LyLog", "destroying ubSdk...");
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityDestroy)
                .activity(activity).build());
        // Cleanup runs after the destroy event is posted. It clears the role and dismisses any
        // open exit dialog.
        cleanup(activity);
    }

    private void sendCreateRoleInfo(RoleInfo roleInfo) {
    }

    private void sendEnterGameInfo(RoleInfo roleInfo) {
    }


    @Override
    public void onCreateRoleFail(String code, String msg) {

    }

    @Override
    public void onLoginServerFail(String code, String msg) {
    }

    private void showInitFailDialog(int code, String msg) {
        if (networkAlertDialog != null) {
            networkAlertDialog.dismissDialog();
            networkAlertDialog = null;
        }
        String message;
        // Example: code 10001, not the no-network code, shows the generic tips_init_failed text.
        // Code 500 with a non-empty msg shows msg. An empty msg always shows the generic text.
        if ((code != InitStatusCode.FAIL_NONETWORK.getCode() && code >= 10000) || TextUtils.isEmpty(msg)) {
            message = ResourceUtil.findStringByName(ContextUtil.getGameActivity(), "tips_init_failed");
        } else {
            message = msg;
        }
        String posBtn = ResourceUtil.findStringByName(ContextUtil.getGameActivity(), "tips_init_try");
        String negBtn = ResourceUtil.findStringByName(ContextUtil.getGameActivity(), "tips_init_towifi");
        // The positive button retries init with the game activity. The negative button opens Wi-Fi
        // settings and leaves needInit true, so onResume retries.
        networkAlertDialog = LyAlertDialog.newInstance(message, posBtn, negBtn, new LyDialog.DialogListener() {
            @Override
            public void onDialogPositiveClick(DialogInterface dialog) {
                // The field is cleared before init runs, so a new failure dialog can replace this
                // one without dismissing a stale reference.
                networkAlertDialog = null;
                //重新连接
                init(ContextUtil.getGameActivity(), mustInitSuccess);
            }

            @Override
            public void onDialogNegativeClick(DialogInterface dialog) {
                networkAlertDialog = null;
                //转跳到系统网络链接界面
                NetworkUtils.toWifiSettings(ContextUtil.getGameActivity());
            }
        });
        // Not cancelable: the user has to retry or go to network settings.
        networkAlertDialog.setCancelable(false);
        networkAlertDialog.showDialog(ContextUtil.getGameActivity());
    }

    /**
     * Non-null while the exit dialog is showing; showExitDialog uses it to refuse a second dialog.
     */
    private LyAlertDialog exitDialog;

    @Override
    public void showExitDialog(final Activity activity) {
        // Nothing is shown while a loading dialog is up, for a null or finishing activity, or when
        // an exit dialog already exists.
        if (LoadingDialog.isShowing()) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        //防止出现多个Dialog
        if (exitDialog != null) {
            return;
        }
        String negBtn = ResourceUtil.findStringByName("dl_btn_exit_cancel");
        String posBtn = ResourceUtil.findStringByName("dl_btn_exit_ok");
        exitDialog = LyAlertDialog.newInstance(ResourceUtil.findStringByName("tips_exit"), posBtn,
                negBtn, new LyDialog.DialogListener() {
                    @Override
                    public void onDialogPositiveClick(DialogInterface dialog) {
                        // The field is cleared first. Then the onGameExit lifecycle event is
                        // posted, and onExit(0) goes through the proxy.
                        exitDialog = null;
                        SdkEventManager.postEvent(new LifecycleEvent.Builder().
                                lifecycleEventType(LifecycleEventType.onGameExit).activity(activity).build());
                        getSdkListener().onExit(0);
                    }

                    @Override
                    public void onDialogNegativeClick(DialogInterface dialog) {
                        exitDialog = null;
                    }
                });
        exitDialog.setCancelable(true);
        exitDialog.showDialog(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, final int requestCode, final String[] permissions, final int[] grantResults) {
        // Permission results are forwarded with their request code and arrays as a lifecycle
        // event.
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onRequestPermissionsResult).activity(activity).requestCode(requestCode).permissions(permissions).grantResults(grantResults).build());
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameWindowFocusChanged).activity(activity)
                .hasFocus(hasFocus).build());
    }

    @Override
    public void onBackPressed(Activity activity) {
        SdkEventManager.postEvent(new LifecycleEvent.Builder()
                .lifecycleEventType(LifecycleEventType.onGameActivityBackPressed)
                .activity(activity)
                .build());
    }

    @Override
    public void rateUs(final Activity activity) {
        // Each call builds a new dialog with no duplicate guard. It is not cancelable; the
        // positive button opens the store page and the negative button only closes it.
        String negBtn = ResourceUtil.findStringByName("dl_btn_rateus_cancel");
        String posBtn = ResourceUtil.findStringByName("dl_btn_rateus_ok");
        LyAlertDialog dialog = LyAlertDialog.newInstance(ResourceUtil.findStringByName("tips_rateus"), posBtn, negBtn, new LyDialog.DialogListener() {
            @Override
            public void onDialogPositiveClick(DialogInterface dialog) {
                LyUtils.openMarketDetailPage(activity);
            }

            @Override
            public void onDialogNegativeClick(DialogInterface dialog) {

            }
        });
        dialog.setCancelable(false);
        dialog.showDialog(activity);
    }

    private static class LySDKManagerHolder {
        /**
         * Built once, when the holder class is first loaded by getInstance.
         */
        private static final LySDKManager SEASDKMANAGER = new LySDKManager();
    }
}
