// Stand-in for the IronSource mediation SDK: not served here; plain replacement that plays ads locally.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setBannerListener(BannerListener l) { bannerListener = l; }
    public BannerListener getBannerListener() { return bannerListener; }
}
