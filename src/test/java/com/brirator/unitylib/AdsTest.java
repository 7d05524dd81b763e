/*
 * Drives MainActivity's ad calls (rewarded video, interstitial, offerwall and banner) and checks
 * the AdCallBack payloads sent to Unity and what the analytics services log. Each payload is
 * flattened to "adType:callbackType:rewarded:credits", so the running list can be compared as one
 * string. The list grows through the test, so each later assertion repeats the earlier entries.
 * User properties are checked in the Firebase log and in the customs of IronSource's segment.
 */
package com.brirator.unitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends BridgeTestBase {

    /** "adType:callbackType:rewarded:credits" of each AdCallBack. */
    private static List<String> adCallbacks() {
        // Reads the Unity log oldest first, so the entries keep the order in which the callbacks
        // were sent.
        List<String> callbacks = new ArrayList<>();
        for (String payload : sent("AdCallBack")) {
            JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
            callbacks.add(json.get("adType").getAsInt() + ":" + json.get("callbackType").getAsInt() + ":"
                    + json.get("rewarded").getAsInt() + ":" + json.get("credits").getAsInt());
        }
        return callbacks;
    }

    @Test
    public void eachAdKindReportsToUnityAndAnalytics() {
        start();
        activity.showRewardedVideo("level_end");
        idle(10);
        // The rewarded video gives two callbacks for adType 1, and only the second one
        // (callbackType 3) has rewarded set to 1.
        assertEquals("[1:1:0:0, 1:3:1:0]", adCallbacks().toString());
        assertTrue(logged("SensorsDataAPI").toString().contains("\"adAction\":\"5\""));
        assertTrue(logged("AppEventsLogger").contains("rewardedvideo_rewarded Bundle[{}]"));
        assertTrue(logged("Adjust").contains("event rr0001"));

        activity.showInterstitial("");
        // The 600 ms of looper time let the interstitial's adType 2 callbacks arrive before the
        // offerwall starts, which keeps the order of the list fixed.
        idle(600);
        activity.showOfferwall("shop");
        // The offerwall adds three callbacks, and the last one (callbackType 4) carries 10
        // credits.
        assertEquals("[1:1:0:0, 1:3:1:0, 2:1:0:0, 2:3:0:0, 3:1:0:0, 3:3:0:0, 3:4:0:10]", adCallbacks().toString());
        assertTrue(logged("AppEventsLogger").contains("interstitial_closed Bundle[{}]"));

        activity.createBanner("home", 80);
        View banner = ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildAt(0);
        assertTrue(banner instanceof IronSourceBannerLayout);
        assertTrue(adCallbacks().contains("4:1:0:0"));
        activity.destroyBanner();
        // destroyBanner detaches the banner layout from its container, so its parent becomes null.
        assertNull(banner.getParent());
    }

    @Test
    public void userPropertiesGoToFirebaseAndTheAdSegment() {
        start();
        activity.setUserProperty("{\"lvl\":\"7\",\"vip\":\"gold\"}");
        assertTrue(logged("FirebaseAnalytics").contains("property vip=gold"));
        // "vip" from the JSON and the app's package name both end up as customs of the ad segment.
        assertEquals("gold", IronSource.getSegment().getCustoms().get("vip"));
        assertEquals(activity.getPackageName(), IronSource.getSegment().getCustoms().get("packageName"));
    }
}
