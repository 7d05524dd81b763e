package com.brirator.appevents.constant;

import com.brirator.core.common.util.ResourceUtil;

public class AppEventsConfig {
    /** This SDK's channel. */
    public static final int lyChannelId = 1;

    /** The Adjust token of an app event, from the string resource adjust_token_{eventName}. */
    public static String getEventToken(String eventName) {
        return ResourceUtil.findStringByName("adjust_token_" + eventName);
    }
}
