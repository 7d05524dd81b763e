package com.brirator.unitylib;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: MainActivity under Robolectric (BridgeTestBase starts the SDK
 * server stand-in), with this example playing the Unity game's part. It prints every message
 * sent to Unity.
 */
public class StartExample extends BridgeTestBase {

    @Test
    public void playTheGame() throws Exception {
        start();
        idle(2200);
        activity.onGameReady();
        activity.init(true);
        activity.login("");
        String userId = com.google.gson.JsonParser.parseString(sent("LoginCallBack").get(0)).getAsJsonObject().get("userId").getAsString();
        activity.onLoginServerSuc("{\"platformUId\":\"" + userId + "\",\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"Hero\"}");
        activity.startPay("coins_100", "0.99", "USD", "game-order-1", "chest");
        await(() -> !sent("PayCallBack").isEmpty());
        activity.queryHistoryOrders();
        await(() -> !sent("QueryOrderCallBack").isEmpty());
        activity.showRewardedVideo("example");
        idle(10);
        System.out.println("getBasicInfo: " + activity.getBasicInfo());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("to Unity: " + item.msg);
        }
    }
}
