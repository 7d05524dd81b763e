package com.brirator.ironsource;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int is_banner = 0x7f0b0024;

        private layout() {
        }
    }

    public static final class id {
        public static final int bannerContainer = 0x7f080044;

        private id() {
        }
    }

    public static final class string {
        public static final int appkey_admob = 0x7f0d0023;
        public static final int appkey_applovin = 0x7f0d0024;
        public static final int appkey_is = 0x7f0d0025;

        private string() {
        }
    }

    public static final class bool {
        public static final int debug_is = 0x7f040005;

        private bool() {
        }
    }
}
