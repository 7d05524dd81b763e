/*
 * Checks the splash timing: onSdkReady reaches Unity between 1000 ms and 2200 ms after start, and
 * a key event sent before then is not handled.
 */
package com.brirator.unitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class StartTest extends BridgeTestBase {

    @Test
    public void sdkReadyReachesUnityAfterTheSplashAndInputWaitsForIt() {
        start();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertFalse(activity.dispatchKeyEvent(key));
        idle(1000);
        assertTrue(sent("SdkLife").isEmpty());
        idle(1200);
        assertEquals("[onSdkReady]", sent("SdkLife").toString());
        assertTrue(activity.getApplication() instanceof MainApplication);
    }
}
