package com.brirator.unitylib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.brirator.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts MainActivity as the launcher does and reads what it sends to Unity. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /** MainActivity inits and logs in as guest by itself: each test gets an empty server and the storage permission. */
    @Before
    public void startServer() throws IOException {
        SdkServer.start(18080);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Also waits for MainActivity's own init and guest login, so their answers don't come in the middle of a test or after it. */
    protected MainActivity start() {
        long logins = countLogged("LOGIN_RES:");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        awaitLogged("LOGIN_RES:", logins + 1);
        return activity;
    }

    /** Runs the main looper's work due within millis. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until condition holds, for 10 s at most: answers come from other threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The payloads sent to Unity's "sdkBridge" object for method, oldest first. */
    protected static List<String> sent(String method) {
        List<String> payloads = new ArrayList<>();
        String prefix = "sdkBridge " + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                payloads.add(item.msg.substring(prefix.length()));
            }
        }
        return payloads;
    }

    /** Waits for the count-th LyLog line starting with prefix, such as "INIT_RES:" or "LOGIN_RES:". */
    protected static void awaitLogged(String prefix, long count) {
        try {
            await(() -> countLogged(prefix) >= count);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static long countLogged(String prefix) {
        return logged("LyLog").stream().filter(m -> m.startsWith(prefix)).count();
    }

    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @After
    public void finish() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        SdkServer.stop();
    }
}
