/*
 * Covers MainActivity's bridge calls other than ads, pay and share: lifecycle forwarding, the exit
 * and rate dialogs, store, mail and toast intents, configuration queries, web dialogs, crash
 * reports and event tracking. Each test starts the activity through the base class. It then reads
 * results from Robolectric shadows (started intents, dialogs, toasts, the process) and from the
 * log tags the services write. Lifecycle events are collected by registering this test object on
 * the default EventBus for the length of the call sequence.
 */
package com.brirator.unitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.event.LifecycleEvent;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BridgeCallsTest extends BridgeTestBase {
    /**
     * onLifecycleEvent fills this list in posting order, but only while this object is registered.
     */
    private final List<LifecycleEventType> lifecycle = new ArrayList<>();

    @Subscribe
    public void onLifecycleEvent(LifecycleEvent event) {
        lifecycle.add(event.getLifecycleEventType());
    }

    @Test
    public void lifecycleCallsReachTheSdkAndBackIsIgnored() {
        // Registering before start lets the create, start and resume events of setup be recorded.
        EventBus.getDefault().register(this);
        try {
            start();
            activity.onWindowFocusChanged(true);
            activity.onRequestPermissionsResult(1, new String[0], new int[0]);
            activity.onBackPressed();
            // The test tears the activity down itself, so destroy is recorded while the object is
            // still registered. Clearing controller keeps the base class's finish from destroying
            // the activity a second time.
            controller.pause().stop().destroy();
            controller = null;
        } finally {
            // Unregistering in finally keeps the default bus from holding on to this test object
            // if a step throws.
            EventBus.getDefault().unregister(this);
        }
        assertEquals("[onGameActivityCreate, onGameActivityStart, onGameActivityResume, onGameWindowFocusChanged, "
                + "onRequestPermissionsResult, onGameActivityPause, onGameActivityStop, onGameActivityDestroy]", lifecycle.toString());
        // onBackPressed adds no lifecycle event and leaves the activity running.
        assertFalse(activity.isFinishing());
        activity.unityLog("from unity");
        assertTrue(logged("LyLog").contains("from unity"));
    }

    @Test
    public void exitDialogOkTellsUnityAndCloseGameEndsTheProcess() {
        start();
        activity.showExitDialog();
        activity.showExitDialog();
        // The dialog from the second call is the latest one, and it is the one checked and
        // clicked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tips_exit), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button sends one OnExitCallBack with payload "0".
        assertEquals("[0]", sent("OnExitCallBack").toString());
        activity.closeGame();
        // After closeGame and 100 ms of looper time, the activity is finishing and the process is
        // marked killed.
        idle(100);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void storeMailAndToastCalls() {
        start();
        activity.openMarketDetailPage();
        // The market URI is built from the package id.
        assertEquals("market://details?id=com.brirator.unitylib", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.rateUs();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Declining the rate dialog starts no activity. Accepting it opens the same market page as
        // openMarketDetailPage.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.rateUs();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=com.brirator.unitylib", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.mailto("help@example.com", "Bug", "It crashed");
        // The started intent carries the mail intent as its EXTRA_INTENT. The recipient becomes a
        // mailto URI and the body goes into EXTRA_TEXT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("It crashed", mail.getStringExtra(Intent.EXTRA_TEXT));

        activity.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void queriesAnswerFromResourcesAndTheDevice() {
        start();
        assertEquals("release", activity.getSdkEnvironment());
        assertEquals(1, activity.getFlavors());
        assertTrue(activity.isEnableLog());
        assertTrue(activity.isNetworkConnected());
        assertTrue(activity.isMobileContected());
        // A key that is missing from the config returns the default passed in.
        assertEquals("fallback", activity.getConfig("sdk_missing", "fallback"));
        assertFalse(activity.isAppInstalled("com.example.absent"));
        // The app's own package counts as installed, and an unknown package does not.
        assertTrue(activity.isAppInstalled(activity.getPackageName()));
        assertEquals(activity.getPackageName(), JsonParser.parseString(activity.getBasicInfo()).getAsJsonObject().get("packageName").getAsString());
    }

    @Test
    public void webDialogsShowTheUrlAndFallBackToTheBundledPage() {
        start();
        // An explicit URL is loaded as given. The privacy and terms calls load the URLs held in
        // the string resources.
        activity.showWebDialog("", "file:///android_asset/privacyPolicy.html");
        assertEquals("file:///android_asset/privacyPolicy.html", lastWebUrl());
        activity.showPrivacyPolicy();
        assertEquals(activity.getString(R.string.url_privacypolicy), lastWebUrl());
        activity.showTermsOfService();
        assertEquals(activity.getString(R.string.url_termsofservice), lastWebUrl());
    }

    private static String lastWebUrl() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog must be showing, and its WebView is taken as the first child of its content
        // view.
        return shadowOf((WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void crashesAndAnalyticsGoToTheirServices() {
        start();
        activity.logException("NullReferenceException: boom", "Game.Update () (at Assets/Game.cs:42)\n");
        // The report is the second log entry under the Crashlytics tag.
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("Crashlytics").get(1);
        assertEquals("NullReferenceException: boom", report.throwable.getMessage());
        StackTraceElement frame = report.throwable.getStackTrace()[0];
        assertEquals("Game.Update Assets/Game.cs 42", frame.getClassName() + "." + frame.getMethodName() + " " + frame.getFileName() + " " + frame.getLineNumber());

        activity.trackEvent("level_up", "lv0001");
        // trackEvent sends the token to Adjust and the name to Firebase Analytics with an empty
        // bundle.
        assertTrue(logged("Adjust").contains("event lv0001"));
        assertTrue(logged("FirebaseAnalytics").contains("event level_up Bundle[{}]"));
        activity.sensorsTrack("{\"eventId\":\"buy\",\"properties\":{\"item\":\"sword\"}}");
        // sensorsTrack logs the eventId followed by the properties object as JSON.
        assertTrue(logged("SensorsDataAPI").contains("buy {\"item\":\"sword\"}"));
    }
}
