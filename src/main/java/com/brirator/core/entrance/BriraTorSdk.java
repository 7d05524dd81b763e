/*
 * Defines the SDK API the game calls. An implementation supplies init, login, pay, share and the
 * rest, and the game forwards each Activity lifecycle callback and the Application and
 * base-context hooks to the matching method. The concrete helpers need no implementation state:
 * mailto and createWebDialog work from the activity they are given, and exitGame reads the game
 * activity that ContextUtil tracks.
 */
package com.brirator.core.entrance;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.RoleInfo;
import com.brirator.core.common.entity.SdkPaymentInfo;
import com.brirator.core.common.entity.VerifiedSubsOrder;
import com.brirator.core.common.share.ShareObject;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.entrance.listener.SdkListener;
import com.brirator.core.widget.SplashView;

import java.util.List;
import java.util.Map;

/** The SDK as the game sees it. */
public abstract class BriraTorSdk {

    public interface VerifiedSubsOrderUpdateListener {
        void onUpdate();
    }

    public abstract void setVerifiedSubsOrderUpdateListener(VerifiedSubsOrderUpdateListener verifiedSubsOrderUpdateListener);

    public abstract void showSplashView(Activity activity, SplashView.SplashFinishListener splashFinishListener);

    public abstract void setSdkListener(SdkListener callback);

    public abstract void init(Activity activity, boolean mustInitSuccess);

    public abstract void login(PlatformDef loginPlatform);

    public abstract void userCenter();

    public abstract void logout();

    public abstract void updateRoleInfo(RoleInfo roleInfo);

    public abstract void onCreateRoleSuc(RoleInfo roleInfo);

    public abstract void onCreateRoleFail(String code, String msg);

    public abstract void onLoginServerSuc(RoleInfo roleInfo);

    public abstract void onLoginServerFail(String code, String msg);

    public abstract void pay(Activity activity, SdkPaymentInfo sdkPaymentInfo, String platform);

    public abstract void queryHistoryOrder(Activity activity);

    public abstract void share(Activity activity, ShareObject shareObject);

    public abstract void trackEvent(String eventName, String eventValue, Map<String, String> map);

    public abstract void openMarketDetailPage(Activity activity);

    public abstract Object getConfig(String key, String type, Object defaultValue);

    public abstract List<VerifiedSubsOrder> getVerifiedSubsOrders();

    public abstract void showPrivacyPolicy(Activity activity);

    public abstract void showTermsOfService(Activity activity);

    public abstract void showExitDialog(Activity activity);

    public abstract void rateUs(Activity activity);

    public abstract void onApplicationCreate(Application app);

    public abstract Context attachBaseContext(Context context);

    public abstract void onCreate(Activity activity, Bundle savedInstanceState);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    public abstract void onBackPressed(Activity activity);

    public void onGameReady() {
        LyLog.d("game ready");
    }

    /** Opens the player's mail app on a new mail. */
    public void mailto(Activity activity, String address, String subject, String content) {
        // The address is appended to the mailto: scheme unencoded, while subject and content
        // travel as extras; the subject also titles the chooser.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /** Closes the game activity and ends the process. */
    public void exitGame() {
        // finish() only asks the game activity to close, and killProcess then ends the process at
        // once, so later callbacks may never run. A null game activity skips straight to the kill.
        Activity activity = ContextUtil.getGameActivity();
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /** A dialog showing url; errorPage stands in when url is empty or fails to load. */
    public Dialog createWebDialog(Activity activity, String url, final String errorPage, DialogInterface.OnDismissListener onDismissListener) {
        // Uses a fullscreen theme with no title so the page fills the screen.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures switch pages, so a broken image or script does not
                // replace the page. Skipping the reload when the failing URL is errorPage itself
                // prevents an endless loop if the error page also fails.
                if (request.isForMainFrame() && !TextUtils.isEmpty(errorPage)
                        && !errorPage.equals(request.getUrl().toString())) {
                    view.loadUrl(errorPage);
                }
            }
        });
        // An empty url loads errorPage directly, with no failed first load.
        webView.loadUrl(TextUtils.isEmpty(url) ? errorPage : url);
        dialog.setContentView(webView);
        dialog.setOnDismissListener(onDismissListener);
        // The dialog is returned without being shown; the caller calls show().
        return dialog;
    }
}
