/*
 * Checks the facebook share path. share starts the Facebook app for a result, and the result code
 * decides the single ShareCallBack sent to Unity. Remote config defaults set by a test are cleared
 * afterwards, so a remote share URL doesn't carry over into later tests.
 */
package com.brirator.unitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

public class ShareTest extends BridgeTestBase {

    /** Shares the JSON's url to facebook; the intent started for a result, or null. */
    private Intent share(boolean installed) {
        start();
        // Installing a package named com.facebook.katana makes the app count as present. Without
        // it, nothing is started for a result and this returns null.
        if (installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.facebook.katana";
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        activity.share("{\"sharePlatform\":\"facebook\",\"shareUrl\":\"https://game/json\"}");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    private void assertCallBack(String statusCode) {
        List<String> payloads = sent("ShareCallBack");
        // Each share must produce exactly one callback.
        assertEquals(1, payloads.size());
        JsonObject json = JsonParser.parseString(payloads.get(0)).getAsJsonObject();
        assertEquals(statusCode, json.get("statusCode").getAsString());
        assertEquals("facebook", json.get("platform").getAsString());
    }

    @After
    public void resetConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void sharesTheRemoteUrlThroughFacebookAndReportsSuccess() {
        // The remote value sdk_shareurl wins over the JSON's shareUrl, as the EXTRA_TEXT check
        // shows.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("sdk_shareurl", "https://game/remote"));
        Intent intent = share(true);
        assertEquals("com.facebook.katana", intent.getPackage());
        assertEquals("https://game/remote", intent.getStringExtra(Intent.EXTRA_TEXT));
        // RESULT_OK maps to status "0", RESULT_CANCELED to "1", and a missing Facebook app to "2".
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        assertCallBack("0");
    }

    @Test
    public void aCanceledShareReportsCancel() {
        Intent intent = share(true);
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertCallBack("1");
    }

    @Test
    public void withoutTheFacebookAppTheShareFails() {
        assertNull(share(false));
        assertCallBack("2");
    }
}
