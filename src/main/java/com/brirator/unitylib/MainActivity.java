/*
 * Hosts the Unity game and connects it to the LYGAMESDK game SDK, the ironSource ad manager,
 * Firebase, Crashlytics and analytics. Unity calls the public methods, and most of them forward
 * work through callSdkInMainThread onto the UI thread. Results come back asynchronously through
 * SdkListener and AdListener callbacks. These are serialized to JSON and sent to the Unity object
 * "sdkBridge" with UnitySendMessage. Init and login results that arrive before Unity calls
 * onGameReady are parked in initResult and loginResult, then replayed when Unity calls init or
 * login. The initing, logging and queryOrdering flags ignore repeat requests while one is in
 * flight, and input events are swallowed until the splash view finishes.
 */
package com.brirator.unitylib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.collection.ArrayMap;

import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.brirator.adjust.AdjustManager;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.entity.HistoryOrder;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.entity.SdkPaymentInfo;
import com.brirator.core.common.share.ShareObject;
import com.brirator.core.common.util.DebugUtils;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.NetworkUtils;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.core.common.util.ScreenUtil;
import com.brirator.core.common.util.StringMap;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.entrance.BriraTorSdk;
import com.brirator.core.entrance.listener.SdkListener;
import com.brirator.core.widget.LyToast;
import com.brirator.core.widget.SplashView;
import com.brirator.data.DataManager;
import com.brirator.firebase.FirebaseManager;
import com.brirator.ironsource.IronSourceManager;
import com.brirator.ironsource.constants.AdType;
import com.brirator.ironsource.listener.AdListener;
import com.brirator.sdk.LySDKManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {
  /**
   * Status codes sent in the PayCallBack JSON. PAY_FAIL_NETWORK is produced locally by startPay,
   * while SDK payment failures forward the SDK's own code instead.
   */
  private static final int PAY_SUCCESS = 0;
  private static final int PAY_FAIL_NETWORK = 1;

  /**
   * Assigned in onCreate from LySDKManager, and every later method dereferences it, so onCreate
   * must have run first.
   */
  private BriraTorSdk LYGAMESDK;

  /**
   * Read once in onCreate from the boolean resource "sdk_banned", defaulting to false. When true,
   * it skips the ad manager setup and its pause/resume calls, the early guest login, and
   * everything routed through callSdkInMainThread.
   */
  private boolean isSdkBanned;
  /**
   * Set by the splash finish callback. The key, touch and generic-motion overrides drop input
   * while it is false.
   */
  private boolean finishSplash;

  /**
   * In-flight guards: each is set when its request starts and cleared by the matching success or
   * failure callback, so repeat calls from Unity are ignored, not queued.
   */
  private boolean initing;
  private boolean logging;
  private boolean queryOrdering;

  /**
   * Set by onGameReady. Until then, init and login results are held in initResult and loginResult
   * instead of being sent to Unity.
   */
  private boolean gameReady;

  /**
   * Each holds at most one undelivered result. A non-empty value is sent by the next init or login
   * call and then nulled, so it is delivered once.
   */
  private String initResult;
  private String loginResult;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ScreenUtil.getInstance(this).requestFullScreen(this);
    super.onCreate(savedInstanceState);
    LYGAMESDK = LySDKManager.getInstance();
    LYGAMESDK.onCreate(this, null);
    // When the splash finishes, input is unblocked and Unity is sent "onSdkReady" 100 ms later via
    // RunnableHandler.
    LYGAMESDK.showSplashView(this, new SplashView.SplashFinishListener() {
      @Override
      public void onFinish() {
        finishSplash = true;
        RunnableHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            unityMessage("sdkBridge", "SdkLife", "onSdkReady");
          }
        }, 100);
      }
    });
    isSdkBanned = ResourceUtil.findBoolByName("sdk_banned", false);
    if (!isSdkBanned) {
      // Starts SDK init at launch with mustInitSuccess true. A guest login starts here only if the
      // Adjust ad ID is already non-empty; otherwise onInitSuccess starts it.
      init(true);
      if (!TextUtils.isEmpty(AdjustManager.getInstance().getAdjustAdId())) {
        login(PlatformDef.GUEST.getPlatformName());
      }

      // Each ad event is mapped to a numeric callbackType for Unity: 1 opened, 2 open failed, 3
      // closed with reward flag, 4 offerwall credited with credit counts, 5 clicked. The unique ID
      // from BasicInfo is passed to the ad manager's init.
      IronSourceManager.getInstance().init(this, BasicInfo.getInstance().getUniqueId(), new AdListener() {
        @Override
        public void onAdOpened(AdType adType, String placementName) {
          LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName);
          sendAdCallbackInfo(adType, placementName, 1, false, 0, 0, false);
        }

        @Override
        public void onAdOpenFailed(AdType adType, String placementName, int code, String des) {
          LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName + " code:" + code + " msg:" + des);
          sendAdCallbackInfo(adType, placementName, 2, false, 0, 0, false);
        }

        @Override
        public void onAdClosed(AdType adType, String placementName, boolean isReward) {
          LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName + " rewarded:" + isReward);
          sendAdCallbackInfo(adType, placementName, 3, isReward, 0, 0, false);
        }

        @Override
        public void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName) {
          LyLog.d("AD callback ->" + "credits:" + credits + " totalCredits:" + totalCredits + "totalCreditsFlag:" + totalCreditsFlag + " placementName:" + placementName);
          // Offerwall credits carry no AdType of their own, so OFFERWALL is filled in here.
          sendAdCallbackInfo(AdType.OFFERWALL, placementName, 4, false, credits, totalCredits, totalCreditsFlag);
        }
        @Override
        public void onAdClicked(AdType adType, String placementName) {
          LyLog.d("AD callback ->" + adType.toString() + " placementName:" + placementName);
          sendAdCallbackInfo(adType, placementName, 5, false, 0, 0, false);
        }
      });
    }
    // Every callback reports to "sdkBridge". Init and login results are buffered while the game is
    // not ready, but logout, exit, pay, order and share results are sent at once regardless of
    // gameReady.
    LYGAMESDK.setSdkListener(new SdkListener() {
      @Override
      public void onInitSuccess() {
        initing = false;
        // Starts a guest login after init unless one is already running or a login result is
        // waiting for delivery, so a login begun in onCreate is not repeated.
        if (!logging && TextUtils.isEmpty(loginResult)) {
          login(PlatformDef.GUEST.getPlatformName());
        }
        if (gameReady) {
          unityMessage("sdkBridge", "SdkInitCallBack", "0");
        } else {
          // Stored as a status-code string: "0" for success, and for example "3" for a failure
          // with code 3.
          initResult = "0";
        }
      }

      @Override
      public void onInitFail(int code, String des) {
        initing = false;
        String resultStr = code + "";
        if (gameReady) {
          unityMessage("sdkBridge", "SdkInitCallBack", resultStr);
        } else {
          initResult = resultStr;
        }
        LyLog.d("code:" + code + " des:" + des);
      }

      @Override
      public void onLogin(String userId, String token) {
        logging = false;
        // Produces an object with statusCode "0", userId and token. ArrayMap does not keep
        // insertion order, so Unity must read the fields by name.
        Map<String, String> data = new ArrayMap<>();
        data.put("statusCode", "0");
        data.put("userId", userId);
        data.put("token", token);
        String result = GsonUtil.getInstance().toJson(data);

        if (gameReady) {
          unityMessage("sdkBridge", "LoginCallBack", result);
        } else {
          loginResult = result;
        }

        LyLog.d(" userId:" + userId);
      }

      @Override
      public void onLoginFail() {
        logging = false;
        Map<String, String> data = new ArrayMap<>();
        // Failure sends statusCode "-1" with a fixed desc and no userId or token fields.
        data.put("statusCode", "-1");
        data.put("desc", "Login failed!");
        String result = GsonUtil.getInstance().toJson(data);
        if (gameReady) {
          unityMessage("sdkBridge", "LoginCallBack", result);
        } else {
          loginResult = result;
        }
        LyLog.d("------------");
      }

      @Override
      public void onLogoutSuccess() {
        LyLog.d("------------");
        unityMessage("sdkBridge", "LogoutCallBack", "0");
      }

      @Override
      public void onLogoutFail() {
        LyLog.d("------------");
        unityMessage("sdkBridge", "LogoutCallBack", "-1");

      }

      @Override
      public void onExit(int code) {
        LyLog.d("------------");
        unityMessage("sdkBridge", "OnExitCallBack", code + "");
      }


      @Override
      public void onPaySuccess(String gameExt) {
        LyLog.d(gameExt);
        // Success reports PAY_SUCCESS (0) with an empty des; failures forward the SDK's code and
        // description as statusCode and des.
        onPayResult(PAY_SUCCESS, "", gameExt);
      }

      @Override
      public void onPayFail(String gameExt, int code, String des) {
        LyLog.d(gameExt + " code:" + code + " des:" + des);
        onPayResult(code, des, gameExt);
      }

      @Override
      public void onQueryOrderSuccess(List<HistoryOrder> orders) {
        // A null order list becomes an empty one, so Unity receives "[]". onQueryOrderFail sends
        // an empty string instead, which is how Unity can tell failure from no orders.
        List<HistoryOrder> result = orders == null ? new ArrayList<HistoryOrder>() : orders;
        queryOrdering = false;
        String data = GsonUtil.getInstance().toJson(result);
        unityMessage("sdkBridge", "QueryOrderCallBack", data);
      }

      @Override
      public void onQueryOrderFail() {
        queryOrdering = false;
        unityMessage("sdkBridge", "QueryOrderCallBack", "");
      }

      @Override
      public void onShareSuccess(String platform) {
        Map<String, String> data = new ArrayMap<>();
        // Share statusCode values: 0 success, 1 cancel, 2 error, each sent with the platform name.
        data.put("statusCode", "0");
        data.put("platform", platform);
        unityMessage("sdkBridge", "ShareCallBack", GsonUtil.getInstance().toJson(data));
        LyLog.d("platform:" + platform);
      }

      @Override
      public void onShareCancel(String platform) {
        Map<String, String> data = new ArrayMap<>();
        data.put("statusCode", "1");
        data.put("platform", platform);
        unityMessage("sdkBridge", "ShareCallBack", GsonUtil.getInstance().toJson(data));
        LyLog.d("platform:" + platform);
      }

      @Override
      public void onShareError(String platform) {
        Map<String, String> data = new ArrayMap<>();
        data.put("statusCode", "2");
        data.put("platform", platform);
        unityMessage("sdkBridge", "ShareCallBack", GsonUtil.getInstance().toJson(data));
        LyLog.d("platform:" + platform);
      }

    });
    // Subscription updates only signal Unity with an empty message. The orders themselves are read
    // through getVerifiedSubsOrders.
    LYGAMESDK.setVerifiedSubsOrderUpdateListener(new BriraTorSdk.VerifiedSubsOrderUpdateListener() {
		@Override
		public void onUpdate() {
			unityMessage("sdkBridge", "OnSubsOrderUpdated", "");
		}
	});
  }

  /**
   * Builds one flat JSON object per ad event, sending booleans as 1/0. Credit fields are 0 for
   * non-offerwall events. For example, a rewarded close yields callbackType 3, rewarded 1, credits
   * 0, totalCredits 0, totalCreditsFlag 0.
   */
  public void sendAdCallbackInfo(AdType adType, String placementName, int callbackType, boolean isReward, int credits, int totalCredits, boolean totalCreditsFlag) {
    Map<String, Object> data = new StringMap();
    data.put("adType", adType.type);
    data.put("placementName", placementName);
    data.put("callbackType", callbackType);
    data.put("rewarded", isReward?1:0);
    data.put("credits", credits);
    data.put("totalCredits", totalCredits);
    data.put("totalCreditsFlag", totalCreditsFlag?1:0);

    unityMessage("sdkBridge", "AdCallBack", GsonUtil.getInstance().toJson(data));
  }

  /**
   * Role hooks take a RoleInfo JSON string from Unity and parse it on the UI thread inside the
   * runnable, just before it is passed to the SDK.
   */
  public void onCreateRoleSuc(final String roleInfo) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.onCreateRoleSuc(buildGameRoleInfo(roleInfo));
      }
    });
  }

  public void onCreateRoleFail(final String code, final String msg) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.onCreateRoleFail(code, msg);
      }
    });
  }

  public void onLoginServerSuc(final String roleInfo) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.onLoginServerSuc(buildGameRoleInfo(roleInfo));
      }
    });
  }

  public void onLoginServerFail(final String code, final String msg) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.onLoginServerFail(code, msg);
      }
    });
  }

  public void updateRoleInfo(final String roleInfo) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.updateRoleInfo(buildGameRoleInfo(roleInfo));
      }
    });
  }

  /**
   * JSON keys must match RoleInfo's field names to be filled in.
   */
  public RoleInfo buildGameRoleInfo(String jsonStr) {
    return GsonUtil.getInstance().fromJson(jsonStr, RoleInfo.class);
  }

  public String getSdkEnvironment() {
    return ResourceUtil.findStringByName("sdk_environment");
  }

  /**
   * Called from onCreate and from Unity. While an init is running, calls return at once. If a
   * result arrived before the game was ready, it is sent and cleared and no new init starts.
   * Otherwise a new init runs on the UI thread.
   */
  public void init(boolean mustInitSuccess) {
    LyLog.d("start initSdk ->");
    if (initing) {
      return;
    }
    if (!TextUtils.isEmpty(initResult)) {
      unityMessage("sdkBridge", "SdkInitCallBack", initResult);
      initResult = null;
      return;
    }
    initing = true;

    callSdkInMainThread(new Runnable() {
      @Override
      public void run(){
        LYGAMESDK.init(MainActivity.this, mustInitSuccess);
        // A Firebase token is requested along with each SDK init. The received token is not used
        // here, and errors are only printed.
        FirebaseManager.getInstance().obtainFirebaseToken(new FirebaseManager.FirebaseTokenListener(){
          @Override
          public void onReceivedError(Exception error){
            error.printStackTrace();
          }

          @Override
          public void onReceived(String token) {}
        });
      }
    });
  }

  public void share(String jsonData) {
    LyLog.d("start shareWithFb ->");
    StringMap obj = GsonUtil.getInstance().fromJson(jsonData, new TypeToken<StringMap>() {
    }.getType());

    // The URL supplied by Unity is passed only as the default for the "sdk_shareurl" config value.
    String shareUrl = getConfig("sdk_shareurl", obj.getString("shareUrl"));

    final ShareObject shareObject = ShareObject.newBuilder()
            .sharePlatform(obj.getString("sharePlatform"))
            .shareUrl(shareUrl)
            .templateId(obj.getString("templateId"))
            .imgPath(obj.getString("imgPath"))
            .extra(obj.getMap("extra"))
            .build();

    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.share(MainActivity.this, shareObject);
      }
    });
  }

  public void login(final String platformName) {
    if (logging) {
      return;
    }
    // Same replay rule as init: a buffered login result is delivered and cleared instead of
    // starting another login.
    if (!TextUtils.isEmpty(loginResult)) {
      unityMessage("sdkBridge", "LoginCallBack", loginResult);
      loginResult = null;
      return;
    }
    logging = true;
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LyLog.d("start login platformName:" + platformName);
        // An empty name logs in as GUEST. Otherwise the name is upper-cased and must then equal a
        // PlatformDef constant name for valueOf to accept it.
        LYGAMESDK.login(TextUtils.isEmpty(platformName) ? PlatformDef.GUEST : PlatformDef.valueOf(platformName.toUpperCase()));
      }
    });
  }

  public void logout() {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.logout();
      }
    });
  }

  public void queryHistoryOrders() {
    LyLog.d("start queryHistoryOrders ->");
    // Only one history query runs at a time; the flag is cleared in onQueryOrderSuccess or
    // onQueryOrderFail.
    if (queryOrdering) {
      return;
    }
    queryOrdering = true;

    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.queryHistoryOrder(MainActivity.this);
      }
    });
  }

  public String getVerifiedSubsOrders() {
    // Runs on the calling thread, not through callSdkInMainThread, so it returns a value even when
    // isSdkBanned is true.
    return GsonUtil.getInstance().toJson(LYGAMESDK.getVerifiedSubsOrders());
  }

  private void onPayResult(int statusCode, String des, String gameExt) {
    Map<String, String> result = new ArrayMap<>();
    result.put("statusCode", statusCode + "");
    result.put("gameExtra", gameExt);
    result.put("des", des);
    unityMessage("sdkBridge", "PayCallBack", GsonUtil.getInstance().toJson(result));
  }

  public void startPay(String productCode, String amount, String currency, String gameOrderId, String gameExt) {
    LyLog.d("start startPay ->");
    // Connectivity is checked before the payment is built. With no network, Unity gets PayCallBack
    // with statusCode "1" and des "No network!", and the SDK is not called.
    if (!NetworkUtils.isNetworkAvaiable(this)) {
      LyLog.d("networkAvailable ->");
      onPayResult(PAY_FAIL_NETWORK, "No network!", gameExt);
      return;
    }
    final SdkPaymentInfo sdkPaymentInfo = new SdkPaymentInfo.Builder()
            .gameOrderId(gameOrderId)
            .gameExt(gameExt)
            .productCode(productCode)
            .amount(amount)
            .currency(currency)
            .build();
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        // Payment always goes through the "googlepay" channel name.
        LYGAMESDK.pay(MainActivity.this, sdkPaymentInfo, "googlepay");
      }
    });
  }

  public boolean isAppInstalled(String packageName) {
    return ResourceUtil.isAppInstalled(getApplicationContext(), packageName);
  }

  public void showRewardedVideo(final String placementName) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        IronSourceManager.getInstance().showRewardedVideo(placementName);
      }
    });
  }

  public void showInterstitial(final String placementName) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        IronSourceManager.getInstance().showInterstitial(placementName);
      }
    });
  }

  public void showOfferwall(final String placementName) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        IronSourceManager.getInstance().showOfferwall(placementName);
      }
    });
  }

  public void createBanner(final String placementName, final int position) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        IronSourceManager.getInstance().createBanner(MainActivity.this, placementName, position);
      }
    });
  }

  public void destroyBanner() {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        IronSourceManager.getInstance().destroyBanner();
      }
    });
  }

  public void setUserProperty(final String jsonData) {
    // Parsed on the caller's thread as a string-to-string map. The same map is then given to both
    // Firebase user properties and the ironSource segment.
    final ArrayMap<String, String> obj = GsonUtil.getInstance().fromJson(jsonData, new TypeToken<ArrayMap<String, String>>() {
    }.getType());
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        FirebaseManager.getInstance().setUserProperty(obj);
        IronSourceManager.getInstance().setIronSourceSegment(obj);
      }
    });
  }

  public void logException(final String logString, final String stackTrace) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        // The Unity message becomes a UnityException carrying Unity's stack trace. The raw trace
        // is also logged to Crashlytics before the exception is recorded.
        final UnityException exception = new UnityException(logString);
        exception.setStackTrace(stackTrace);
        Crashlytics.log(stackTrace);
        Crashlytics.logException(exception);
      }
    });
  }

  public void openMarketDetailPage() {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.openMarketDetailPage(MainActivity.this);
      }
    });
  }

  public void mailto(final String address, final String subject, final String content) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.mailto(MainActivity.this, address, subject, content);
      }
    });
  }

  public void showToast(final String content) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LyToast.showShortTimeToast(MainActivity.this, content);
      }
    });
  }

  public boolean isEnableLog() {
    return DebugUtils.getInstance().isEnableLog();
  }

  public String getConfig(String key, Object defaultValue) {
    // Requests the value with type "STRING" and casts the result to String.
    return (String) LYGAMESDK.getConfig(key, "STRING", defaultValue);
  }

  public boolean isMobileContected() {
    // True only when a network is available and it is not Wi-Fi.
    return isNetworkConnected() && !NetworkUtils.isWifiNetWork(getApplication());
  }

  public boolean isNetworkConnected() {
    return NetworkUtils.isNetworkAvaiable(getApplication());
  }

  public int getFlavors() {
    return ResourceUtil.findIntegerByName("app_flavors");
  }

  public void onGameReady() {
    // The flag is set on the caller's thread at once, so later init and login results are sent
    // directly. The SDK notification uses runOnUiThread directly, so unlike callSdkInMainThread it
    // still runs when isSdkBanned is true.
    gameReady = true;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.onGameReady();
      }
    });

  }

  public void closeGame() {
    // Exit is delayed 100 ms via RunnableHandler and is not gated by isSdkBanned.
    RunnableHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.exitGame();
      }
    }, 100);
  }

  public void rateUs() {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.rateUs(MainActivity.this);
      }
    });
  }

  public void unityLog(String content) {
    LyLog.d(content);
  }

  public String getBasicInfo() {
    return GsonUtil.getInstance().toJson(BasicInfo.getInstance());
  }

  public void trackEvent(final String eventId, final String eventToken) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.trackEvent(eventId, eventToken, null);
      }
    });
  }

  public void sensorsTrack(String jsonData) {
    final StringMap obj = GsonUtil.getInstance().fromJson(jsonData, new TypeToken<StringMap>() {
    }.getType());
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        DataManager.getInstance().sensorsTrack(obj.getString("eventId"), obj.getMap("properties"));
      }
    });
  }

  public void showWebDialog(final String url, final String errorPage) {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.createWebDialog(MainActivity.this, url, errorPage, null).show();
      }
    });
  }

  public void showPrivacyPolicy() {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.showPrivacyPolicy(MainActivity.this);
      }
    });
  }

  public void showTermsOfService() {
    callSdkInMainThread(new Runnable() {
      @Override
      public void run() {
        LYGAMESDK.showTermsOfService(MainActivity.this);
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    LYGAMESDK.onStart(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    LYGAMESDK.onStop(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LYGAMESDK.onDestroy(this);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    LYGAMESDK.onWindowFocusChanged(this, hasFocus);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LYGAMESDK.onActivityResult(this,requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    LYGAMESDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }

  @Override
  public void onBackPressed() {
    // super is not called, so back presses are consumed and only logged; the activity does not
    // finish.
    Log.d("LyLog", "------------------onBackPressed-----------------");
  }

  @Override
  protected void onPause() {
    super.onPause();
    LYGAMESDK.onPause(this);
    // ironSource lifecycle calls mirror the init in onCreate, which only happens when the SDK is
    // not banned.
    if (!isSdkBanned) {
      IronSourceManager.getInstance().onPause(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    LYGAMESDK.onResume(this);
    if (!isSdkBanned) {
      IronSourceManager.getInstance().onResume(this);
    }
  }
  public void showExitDialog() {
    // Runs on the UI thread directly rather than through callSdkInMainThread, so it is not skipped
    // when isSdkBanned is true.
    runOnUiThread(new Runnable(){
      @Override
      public void run() {
        LYGAMESDK.showExitDialog(MainActivity.this);
      }
    });
  }
  public void unityMessage(String unityObject, String methodName, String message) {
    UnityPlayer.UnitySendMessage(unityObject, methodName, message);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Until the splash finishes, events are reported as unhandled and never passed to super, so
    // neither the Unity player nor the default handlers receive them.
    if (finishSplash) {
      return super.dispatchKeyEvent(event);
    }
    return false;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (finishSplash) {
      return super.onKeyUp(keyCode, event);
    }
    return false;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (finishSplash) {
      return super.onKeyDown(keyCode, event);
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (finishSplash) {
      return super.onTouchEvent(event);
    }
    return false;
  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    if (finishSplash) {
      return super.onGenericMotionEvent(event);
    }
    return false;
  }

  // Drops SDK calls entirely when the SDK is disabled by resource config
  private void callSdkInMainThread(Runnable runnable) {
    // runOnUiThread runs the task immediately when already on the UI thread and posts it
    // otherwise, so callers cannot assume it has run when this returns.
    if (!isSdkBanned) {
      runOnUiThread(runnable);
    }
  }
}
