package com.brirator.ironsource.constants;

/** Ad formats; {@code type} is the number sent to Unity, {@code typeName} the name used in tracking events. */
public enum AdType {
    REWARDEDVIDEO(1, "rewardedVideo"),
    INTERSTITIAL(2, "interstitial"),
    OFFERWALL(3, "offerwall"),
    BANNER(4, "banner");

    public final int type;
    public final String typeName;

    AdType(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }
}
