/*
 * Wraps the IronSource mediation SDK in one process-wide instance that sets up the SDK, shows
 * rewarded video, interstitial, offerwall and banner ads, and turns SDK callbacks into tracking
 * events and calls on a client AdListener. init must run first. It builds the wrapping adListener
 * that the callback handlers call, registers this object for rewarded, interstitial and offerwall
 * events, and starts the first interstitial load. Each show or create method stores its placement
 * name in a field, and the callbacks read that field back. Events are therefore tagged with the
 * placement of the latest request of that ad type. sendAdEvent is where numeric ad actions become
 * TrackEvents and, for four type and action pairs, AppEvents events.
 */
package com.brirator.ironsource;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.brirator.appevents.constant.AppEventsConfig;
import com.brirator.core.common.constant.TrackEventType;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.event.AppEventsEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.data.TrackEvent;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.Judger;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.LyUtils;
import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.RunnableHandler;
import com.brirator.ironsource.constants.AdType;
import com.brirator.ironsource.listener.AdListener;

import java.util.Locale;
import java.util.Map;

/**
 * Acts as the SDK listener for four ad kinds: the rewarded, interstitial and offerwall listeners
 * are set in init, and the banner listener is set on each banner in createBanner.
 */
public class IronSourceManager implements RewardedVideoListener, InterstitialListener, OfferwallListener, BannerListener {

    /**
     * Wrapper built in init that sends a tracking event first and then forwards to the client
     * listener; it is null until init runs, so init must come before any show call or SDK
     * callback.
     */
    private AdListener adListener;
    /**
     * The four placement names are overwritten by each create or show call of their ad type and
     * read back by the callbacks; an empty name selects the SDK overloads that take no placement.
     */
    private String bannerPlacementName;
    private String interstitialPlacementName;
    private String rewardedVideoPlacementName;
    private String offerwallPlacementName;
    /**
     * Current banner view, shared by createBanner, destroyBanner and the retry runnable in
     * onBannerAdLoadFailed.
     */
    private IronSourceBannerLayout banner;
    /**
     * True from onRewardedVideoAdRewarded until the next onRewardedVideoAdClosed.
     */
    private boolean rewarded;
    private String appKey;

    public String getAppKey() {
        // The key is read lazily from the string resource appkey_is and cached; an empty result is
        // not cached, so the lookup repeats on the next call.
        if (TextUtils.isEmpty(appKey)) {
            appKey = ResourceUtil.findStringByName("appkey_is");
        }
        return appKey;
    }

    @Override
    public void onInterstitialAdReady() {
        // Ready and show-succeeded callbacks only log; readiness is polled in showInterstitial
        // instead.
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        // Load failures are only logged, with no event or client call; a missing ad surfaces later
        // as the Not ready yet failure from showInterstitial.
        LyLog.d("LyAD eCode:" + error.getErrorCode() + " errorMsg:" + error.getErrorMessage());
    }

    @Override
    public void onInterstitialAdOpened() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
        adListener.onAdOpened(AdType.INTERSTITIAL, interstitialPlacementName);
    }

    @Override
    public void onInterstitialAdClosed() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
        // The next interstitial is requested before the client hears of the close, so one can be
        // loading for the next showInterstitial.
        loadInterstitial();
        adListener.onAdClosed(AdType.INTERSTITIAL, interstitialPlacementName, false);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName + " eCode:" + error.getErrorCode() + " errorMsg:" + error.getErrorMessage());
        if (509 == error.getErrorCode()) {
            // 错误码 509 时重新加载插屏
            loadInterstitial();
        }
        // Whatever the error code, the failure is reported to the client after the optional
        // reload.
        adListener.onAdOpenFailed(AdType.INTERSTITIAL, interstitialPlacementName, error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onInterstitialAdClicked() {
        LyLog.d("LyAD PlacementName:" + interstitialPlacementName);
        adListener.onAdClicked(AdType.INTERSTITIAL, interstitialPlacementName);
    }

    @Override
    public void onOfferwallAvailable(boolean available) {
        // Availability is only logged; showOfferwall does not check it before showing.
        LyLog.d("LyAD :" + available);
    }

    @Override
    public void onOfferwallOpened() {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName);
        adListener.onAdOpened(AdType.OFFERWALL, offerwallPlacementName);
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName + " eCode:" + error.getErrorCode() + " errorMsg:" + error.getErrorMessage());
        adListener.onAdOpenFailed(AdType.OFFERWALL, offerwallPlacementName, error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public boolean onOfferwallAdCredited(int credit, int totalCredit, boolean totalCreditsFlag) {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName + " credits:" + credit + " totalCredits:" + totalCredit + " totalCreditsFlag:" + totalCreditsFlag);
        adListener.onOfferwallAdCredited(credit, totalCredit, totalCreditsFlag, offerwallPlacementName);
        // Returns true to the SDK after the credit has gone to the client; no tracking event is
        // sent for credits.
        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName + " eCode:" + error.getErrorCode() + " errorMsg:" + error.getErrorMessage());
    }

    @Override
    public void onOfferwallClosed() {
        LyLog.d("LyAD PlacementName:" + offerwallPlacementName);
        adListener.onAdClosed(AdType.OFFERWALL, offerwallPlacementName, false);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
        adListener.onAdOpened(AdType.REWARDEDVIDEO, rewardedVideoPlacementName);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
        // Passes the flag gathered by onRewardedVideoAdRewarded; clearing it afterwards keeps a
        // later unrewarded close from reporting an old reward.
        adListener.onAdClosed(AdType.REWARDEDVIDEO, rewardedVideoPlacementName, rewarded);
        rewarded = false;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        LyLog.d("LyAD :" + available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
    }

    @Override
    public void onRewardedVideoAdEnded() {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName);
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        LyLog.d("LyAD placement:" + placement);
        // Only records the reward; it reaches tracking and the client when the video closes,
        // through onAdClosed's isReward flag.
        rewarded = true;
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        LyLog.d("LyAD PlacementName:" + rewardedVideoPlacementName + " eCode:" + error.getErrorCode() + " errorMsg:" + error.getErrorMessage());
        adListener.onAdOpenFailed(AdType.REWARDEDVIDEO, rewardedVideoPlacementName, error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        LyLog.d("LyAD placement:" + placement);
        // Uses the stored placement name, not the Placement argument, which is only logged.
        adListener.onAdClicked(AdType.REWARDEDVIDEO, rewardedVideoPlacementName);
    }

    @Override
    public void onBannerAdLoaded() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
        // A loaded banner is reported as opened, so it sends ad action 3 for the banner type.
        adListener.onAdOpened(AdType.BANNER, bannerPlacementName);
    }

    @Override
    public void onBannerAdLoadFailed(final IronSourceError error) {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName + " eCode:" + error.getErrorCode() + " errorMsg:" + error.getErrorMessage());
        // Retries the load 30 * 1000 = 30000 ms later. The runnable reads banner and
        // bannerPlacementName when it runs, so a destroyBanner in between skips the retry, and a
        // newer createBanner has its own banner and placement reloaded. Each failure schedules one
        // more retry.
        RunnableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != banner) {
                    if (TextUtils.isEmpty(bannerPlacementName)) {
                        IronSource.loadBanner(banner);
                    } else {
                        IronSource.loadBanner(banner, bannerPlacementName);
                    }
                }
            }
        }, 30 * 1000);
        // The failure reaches the client at once, before the delayed retry runs.
        adListener.onAdOpenFailed(AdType.BANNER, bannerPlacementName, error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onBannerAdClicked() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
        adListener.onAdClicked(AdType.BANNER, bannerPlacementName);
    }

    @Override
    public void onBannerAdScreenPresented() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
    }

    @Override
    public void onBannerAdScreenDismissed() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);
        // Dismissing the banner's full-screen view is reported as a banner close without reward.
        adListener.onAdClosed(AdType.BANNER, bannerPlacementName, false);

    }

    @Override
    public void onBannerAdLeftApplication() {
        LyLog.d("LyAD PlacementName:" + bannerPlacementName);

    }

    /**
     * Holder class: the instance is built when getInstance first touches it, and JVM class
     * initialization makes that happen once.
     */
    private static class IronSourceManagerHolder {
        private static final IronSourceManager IRONSOURCEMANAGER = new IronSourceManager();
    }

    /**
     * Private so getInstance is the only way to get the object.
     */
    private IronSourceManager() {
    }

    public static IronSourceManager getInstance() {
        return IronSourceManagerHolder.IRONSOURCEMANAGER;
    }

    /**
     * Both lifecycle methods pass the activity straight to the SDK and keep no state here.
     */
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    public void init(Activity activity, String userId, final AdListener listener) {
        // Adapter debug logging follows the boolean resource debug_is.
        IronSource.setAdaptersDebug(ResourceUtil.findBoolByName("debug_is", false));
        // Each event goes to sendAdEvent first and then, if the caller gave one, to the client
        // listener; with a null listener, tracking still happens.
        adListener = new AdListener() {

            @Override
            public void onAdOpened(AdType adType, String placement) {
                // Ad actions used in this file: 3 opened, 2 open failed, 4 closed, 5 rewarded
                // close, 6 clicked; action 1 is sent by createBanner and the show methods.
                sendAdEvent(adType, 3, placement, null, null);
                if (null != listener) {
                    listener.onAdOpened(adType, placement);
                }
            }

            @Override
            public void onAdOpenFailed(AdType adType, String placement, int eCode, String errorMsg) {
                sendAdEvent(adType, 2, placement, eCode, errorMsg);
                if (null != listener) {
                    listener.onAdOpenFailed(adType, placement, eCode, errorMsg);
                }
            }

            @Override
            public void onAdClosed(AdType adType, String placement, boolean isReward) {
                sendAdEvent(adType, 4, placement, null, null);
                // A rewarded close sends action 4 and then action 5. For example, closing a video
                // after onRewardedVideoAdRewarded posts both, and the 5 also triggers the
                // rewardedvideo_rewarded app event in sendAdEvent.
                if (isReward && adType == AdType.REWARDEDVIDEO) {
                    sendAdEvent(adType, 5, placement, null, null);
                }
                if (null != listener) {
                    listener.onAdClosed(adType, placement, isReward);
                }
            }

            @Override
            public void onOfferwallAdCredited(int credit, int totalCredit, boolean totalCreditsFlag, String placement) {
                // Credits skip sendAdEvent and go only to the client.
                if (null != listener) {
                    listener.onOfferwallAdCredited(credit, totalCredit, totalCreditsFlag, placement);
                }
            }

            @Override
            public void onAdClicked(AdType adType, String placement) {
                sendAdEvent(adType, 6, placement, null, null);
                if (null != listener) {
                    listener.onAdClicked(adType, placement);
                }
            }

        };
        IronSource.setRewardedVideoListener(this);
        IronSource.setInterstitialListener(this);
        IronSource.setOfferwallListener(this);
        // The user id is set only when non-empty, and then as both the static and the dynamic id.
        if (!TextUtils.isEmpty(userId)) {
            IronSource.setUserId(userId);
            IronSource.setDynamicUserId(userId);
        }
        // Consent is withheld when LyUtils places the default locale's country in the GDPR zone
        // and given otherwise; it is set before IronSource.init.
        if (LyUtils.isGDPRZONE(Locale.getDefault().getCountry())) {
            IronSource.setConsent(false);
        } else {
            IronSource.setConsent(true);
        }
        IronSource.shouldTrackNetworkState(activity, true);
        // Enables client-side callbacks, which feed onOfferwallAdCredited.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.init(activity, getAppKey());
        // The first interstitial load is posted 500 ms after init rather than made inline.
        RunnableHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                IronSourceManager.this.loadInterstitial();
            }
        }, 500);
    }

    public void createBanner(Activity activity, String placementName, int gravity) {
        // A banner created before is destroyed first, so only the new one stays attached.
        destroyBanner();
        bannerPlacementName = placementName;
        // Inflates is_banner into the window's root view, unless it is there already, then looks
        // up its bannerContainer to hold the banner.
        if (null == ResourceUtil.findViewByName(activity, "bannerContainer")) {
            activity.getLayoutInflater().inflate(ResourceUtil.findLayoutIdByName("is_banner"), (ViewGroup) activity.getWindow().getDecorView().getRootView());
        }
        // The cast expects bannerContainer in is_banner to be a FrameLayout.
        FrameLayout layout = (FrameLayout) ResourceUtil.findViewByName(activity, "bannerContainer");
        banner = IronSource.createBanner(activity, ISBannerSize.SMART);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        // Index 0 puts the banner first among the container's children. The caller's gravity
        // places it; for example, Gravity.BOTTOM pins it to the foot of the container.
        layout.addView(banner, 0, params);
        // The listener is set on each banner because init registers no banner listener.
        banner.setBannerListener(this);
        if (TextUtils.isEmpty(placementName)) {
            IronSource.loadBanner(banner);
        } else {
            IronSource.loadBanner(banner, placementName);
        }
        // Action 1 is sent when the load is requested, before any load result arrives.
        sendAdEvent(AdType.BANNER, 1, placementName, null, null);
    }

    public void destroyBanner() {
        if (null != banner) {
            // Nulling the field also makes a pending retry from onBannerAdLoadFailed do nothing.
            IronSource.destroyBanner(banner);
            banner = null;
        }
    }

    public void showRewardedVideo(final String placementName) {
        rewardedVideoPlacementName = placementName;
        // The anonymous Judger supplies its hooks: prepare sends action 1 only when i is 1, judge
        // asks the SDK whether a video is available, win shows it and lose reports a failure.
        new Judger(false, 500, 12, false) {
            @Override
            public void prepare(int i) {
                if (1 == i) {
                    sendAdEvent(AdType.REWARDEDVIDEO, 1, placementName, null, null);
                }
            }

            @Override
            public boolean judge() {
                return IronSource.isRewardedVideoAvailable();
            }

            @Override
            public void win() {
                if (TextUtils.isEmpty(placementName)) {
                    IronSource.showRewardedVideo();
                } else {
                    IronSource.showRewardedVideo(placementName);
                }
            }

            @Override
            public void lose() {
                // A video that is not ready is reported as an open failure with code -1 and
                // message Not ready yet. The client sees it like an SDK show failure, and
                // sendAdEvent records action 2 with that code.
                adListener.onAdOpenFailed(AdType.REWARDEDVIDEO, placementName, -1, "Not ready yet");
            }
        }.start();
    }

    /**
     * Builds the AD_EVENT properties: adType's typeName, adAction as text, and placement. eCode is
     * added only when non-null and eMsg only when non-empty, so the success paths, which pass
     * null, carry neither.
     */
    private void sendAdEvent(AdType adType, int adAction, String placement, Integer eCode, String eMsg) {
        LyLog.d("LyAD " + adType + " adAction:" + adAction + " placement:" + placement);
        ArrayMap<String, String> properties = new ArrayMap<String, String>();
        properties.put("adType", adType.typeName);
        properties.put("adAction", "" + adAction);
        properties.put("adPlacement", placement);
        if (null != eCode) {
            properties.put("eCode", "" + eCode);
        }
        if (!TextUtils.isEmpty(eMsg)) {
            properties.put("eMsg", eMsg);
        }
        SdkEventManager.postEvent(new TrackEvent.Builder().eventType(TrackEventType.AD_EVENT).properties(properties).build());

        // 推送AppEvents事件
        if (adType == AdType.INTERSTITIAL && adAction == 4) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId("" + AppEventsConfig.lyChannelId)
                    .eventName("interstitial_closed")
                    .eventToken(AppEventsConfig.getEventToken("interstitial_closed"))
                    .build()
            );
        } else if (adType == AdType.REWARDEDVIDEO && adAction == 5) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId("" + AppEventsConfig.lyChannelId)
                    .eventName("rewardedvideo_rewarded")
                    .eventToken(AppEventsConfig.getEventToken("rewardedvideo_rewarded"))
                    .build()
            );
        } else if (adType == AdType.INTERSTITIAL && adAction == 6) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId("" + AppEventsConfig.lyChannelId)
                    .eventName("interstitial_clicked")
                    .eventToken(AppEventsConfig.getEventToken("interstitial_clicked"))
                    .build()
            );
        } else if (adType == AdType.REWARDEDVIDEO && adAction == 6) {
            SdkEventManager.postEvent(new AppEventsEvent.Builder()
                    .context(ContextUtil.getApplicationContext())
                    .platforms("FB,Adjust,Firebase")
                    .channelId("" + AppEventsConfig.lyChannelId)
                    .eventName("rewardedvideo_clicked")
                    .eventToken(AppEventsConfig.getEventToken("rewardedvideo_clicked"))
                    .build()
            );
        }
    }

    private void loadInterstitial() {
        // Interstitial loads go through here, from init, the close and 509 paths, and
        // showInterstitial.
        IronSource.loadInterstitial();
    }

    public void showInterstitial(final String placementName) {
        interstitialPlacementName = placementName;
        // Unlike showRewardedVideo, the first prepare also requests a load when none is ready,
        // before sending action 1; the count passed is 5 rather than 12.
        new Judger(false, 500, 5, false) {
            @Override
            public void prepare(int i) {
                if (1 == i) {
                    if (!IronSource.isInterstitialReady()) {
                        loadInterstitial();
                    }
                    sendAdEvent(AdType.INTERSTITIAL, 1, placementName, null, null);
                }
            }

            @Override
            public boolean judge() {
                return IronSource.isInterstitialReady();
            }

            @Override
            public void win() {
                if (TextUtils.isEmpty(placementName)) {
                    IronSource.showInterstitial();
                } else {
                    IronSource.showInterstitial(placementName);
                }
            }

            @Override
            public void lose() {
                // Same failure convention as rewarded video: code -1 with Not ready yet.
                adListener.onAdOpenFailed(AdType.INTERSTITIAL, placementName, -1, "Not ready yet");
            }
        }.start();
    }

    public void showOfferwall(String placementName) {
        offerwallPlacementName = placementName;
        // The offerwall is shown without a readiness check, and credits are requested right after;
        // results come back through onOfferwallAdCredited or onGetOfferwallCreditsFailed.
        if (TextUtils.isEmpty(placementName)) {
            IronSource.showOfferwall();
        } else {
            IronSource.showOfferwall(placementName);
        }
        getOfferwallCredits();
    }

    public void getOfferwallCredits() {
        IronSource.getOfferwallCredits();
    }

    public void setIronSourceSegment(ArrayMap<String, String> segment) {
        // A null or empty map logs an error and leaves the SDK segment unchanged.
        if (null == segment || segment.isEmpty()) {
            LyLog.e("segment 不能为空！");
            return;
        }
        IronSourceSegment ironSourceSegment = new IronSourceSegment();
        for (Map.Entry<String, String> entry : segment.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with empty values are skipped. Known keys map to typed setters and any other
            // key becomes a custom field; for example, {age=25, gen=m, vip=1} gives setAge(25),
            // setGender(m) and setCustom(vip, 1). A non-numeric age, lvl, iapt or ucd throws
            // NumberFormatException before setSegment is reached.
            if (!TextUtils.isEmpty(value)) {
                if ("age".equals(key)) {
                    ironSourceSegment.setAge(Integer.parseInt(value));
                } else if ("gen".equals(key)) {
                    ironSourceSegment.setGender(value);
                } else if ("lvl".equals(key)) {
                    ironSourceSegment.setLevel(Integer.parseInt(value));
                } else if ("pay".equals(key)) {
                    // parseBoolean yields true only for true in any letter case; any other text
                    // marks the user as not paying.
                    ironSourceSegment.setIsPaying(Boolean.parseBoolean(value));
                } else if ("iapt".equals(key)) {
                    ironSourceSegment.setIAPTotal(Double.parseDouble(value));
                } else if ("ucd".equals(key)) {
                    ironSourceSegment.setUserCreationDate(Long.parseLong(value));
                } else {
                    ironSourceSegment.setCustom(key, value);
                }
            }
        }
        // Four device fields from BasicInfo are added as custom fields after the caller's entries,
        // then the whole segment goes to the SDK.
        BasicInfo info = BasicInfo.getInstance();
        ironSourceSegment.setCustom("osVersion", info.getOsVersion());
        ironSourceSegment.setCustom("phoneModel", info.getModel());
        ironSourceSegment.setCustom("channelId", "" + info.getChannelId());
        ironSourceSegment.setCustom("packageName", info.getPackageName());
        IronSource.setSegment(ironSourceSegment);
    }

}
