/*
 * Callback contract for ads, where each call names the AdType and the placement; closing reports
 * whether a reward was earned, and an offerwall credit carries the credits and the running total.
 */
package com.brirator.ironsource.listener;

import com.brirator.ironsource.constants.AdType;

/** Ad callbacks reported by IronSourceManager. */
public interface AdListener {
    void onAdOpened(AdType adType, String placementName);

    void onAdOpenFailed(AdType adType, String placementName, int code, String msg);

    void onAdClosed(AdType adType, String placementName, boolean rewarded);

    void onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag, String placementName);

    void onAdClicked(AdType adType, String placementName);
}
