package com.brirator.core.common.constant;

public enum PlatformDef {
    GUEST(1);

    private final int platformId;

    PlatformDef(int platformId) {
        this.platformId = platformId;
    }

    public int getPlatformId() {
        return platformId;
    }

    /** The constant's own name, so that PlatformDef.valueOf reads a stored name back. */
    public String getPlatformName() {
        return name();
    }
}
