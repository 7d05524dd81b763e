package com.brirator.unitylib;

import com.brirator.server.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: MainActivity under Robolectric, with this example playing the
 * Unity game's part, printing every message sent to Unity.
 */
public class StartExample extends BridgeTestBase {

    @Test
    public void playTheGame() throws Exception {
        SdkServer.start(18080);
        try {
            start();
            await(() -> !sent("SdkLife").isEmpty());
            activity.onGameReady();
            activity.init(true);
            activity.login("");
            await(() -> !sent("LoginCallBack").isEmpty());
            activity.showRewardedVideo("example");
            activity.share("{\"sharePlatform\":\"facebook\",\"shareUrl\":\"https://www.example.com\"}");
            idle(100);
            System.out.println("basic info: " + activity.getBasicInfo());
        } finally {
            SdkServer.stop();
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("to Unity: " + item.msg);
        }
    }
}
