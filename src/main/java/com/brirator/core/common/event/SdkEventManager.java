package com.brirator.core.common.event;

import com.brirator.appevents.AppEventsManager;
import com.brirator.core.common.share.ShareManager;
import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.permission.PermissionChecker;
import com.brirator.data.DataManager;
import com.brirator.googlepay.GooglePayManager;
import com.brirator.guest.GuestManager;
import com.brirator.task.TaskManager;

import org.greenrobot.eventbus.EventBus;

/** The SDK's bus: EventBus's default bus. */
public class SdkEventManager {

    /** Registers the SDK's modules; the activity tracker first, so modules see the new activity. */
    public static void initEventListener() {
        register(ContextUtil.getListener());
        register(DataManager.getInstance());
        register(AppEventsManager.getInstance());
        register(ShareManager.getInstance());
        register(GooglePayManager.getInstance());
        register(TaskManager.getInstance());
        register(GuestManager.getInstance());
        register(PermissionChecker.getInstance());
    }

    /** A subscriber already on the bus stays as it is. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
