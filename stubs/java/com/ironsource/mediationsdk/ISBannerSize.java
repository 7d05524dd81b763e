// Stand-in for the IronSource mediation SDK: not served here; plain replacement that plays ads locally.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {
    }
}
