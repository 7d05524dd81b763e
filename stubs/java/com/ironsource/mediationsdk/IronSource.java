// Stand-in for the IronSource mediation SDK: not served here; plain replacement that plays ads locally.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/** Static facade: ads are available only after init with a non-empty app key. Callbacks are synchronous. */
public class IronSource {
    private static RewardedVideoListener rv;
    private static InterstitialListener is;
    private static OfferwallListener ow;
    private static boolean inited, interstitialReady;
    private static IronSourceSegment segment;
    private static int credits, totalCredits; // each offerwall show earns 10

    private static IronSourceError noAds() { return new IronSourceError(509, "No ads to show"); }
    private static IronSourceError notInited() { return new IronSourceError(508, "Not initialized"); }

    public static void init(Activity activity, String appKey) {
        // Any non-empty key makes every ad type available at once, while the real SDK contacts its
        // servers and fills ads asynchronously.
        inited = appKey != null && !appKey.isEmpty();
        interstitialReady = false;
    }

    public static void setRewardedVideoListener(RewardedVideoListener l) { rv = l; }
    public static void setInterstitialListener(InterstitialListener l) { is = l; }
    public static void setOfferwallListener(OfferwallListener l) { ow = l; }
    /**
     * These calls ignore their arguments, unlike the real SDK, which applies them.
     */
    public static void setUserId(String id) { }
    public static void setDynamicUserId(String id) { }
    public static void setConsent(boolean c) { }
    public static void shouldTrackNetworkState(Context context, boolean track) { }
    public static void setAdaptersDebug(boolean debug) { }
    public static void onResume(Activity activity) { }
    public static void onPause(Activity activity) { }
    public static void setSegment(IronSourceSegment s) { segment = s; }
    public static IronSourceSegment getSegment() { return segment; }

    public static boolean isRewardedVideoAvailable() { return inited; }
    public static void showRewardedVideo() { showRewardedVideo("DefaultRewardedVideo"); }
    public static void showRewardedVideo(String placementName) {
        if (!inited) { rv.onRewardedVideoAdShowFailed(noAds()); return; }
        rv.onRewardedVideoAdOpened();
        // The Placement carries no name or reward, unlike the real one, and no started or ended
        // callbacks are sent.
        rv.onRewardedVideoAdRewarded(new Placement());
        rv.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        interstitialReady = inited;
        if (inited) is.onInterstitialAdReady(); else is.onInterstitialAdLoadFailed(notInited());
    }
    public static boolean isInterstitialReady() { return interstitialReady; }
    public static void showInterstitial() { showInterstitial("DefaultInterstitial"); }
    public static void showInterstitial(String placementName) {
        if (!interstitialReady) { is.onInterstitialAdShowFailed(noAds()); return; }
        interstitialReady = false; // consumed before onInterstitialAdClosed may load the next one
        is.onInterstitialAdOpened();
        is.onInterstitialAdShowSucceeded();
        is.onInterstitialAdClosed();
    }

    public static void showOfferwall() { showOfferwall("DefaultOfferwall"); }
    public static void showOfferwall(String placementName) {
        if (!inited) { ow.onOfferwallShowFailed(noAds()); return; }
        ow.onOfferwallOpened();
        credits += 10;
        totalCredits += 10;
        ow.onOfferwallClosed();
    }
    public static void getOfferwallCredits() {
        if (!inited) ow.onGetOfferwallCreditsFailed(notInited());
        else if (ow.onOfferwallAdCredited(credits, totalCredits, false)) credits = 0;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }
    public static void loadBanner(IronSourceBannerLayout banner) { loadBanner(banner, "DefaultBanner"); }
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        BannerListener l = banner.getBannerListener();
        if (inited) l.onBannerAdLoaded(); else l.onBannerAdLoadFailed(notInited());
    }
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() instanceof ViewGroup) ((ViewGroup) banner.getParent()).removeView(banner);
    }
}
