/*
 * Turns a ShareEvent into an ACTION_SEND intent for the platform's app and reports the outcome as
 * a ShareResultEvent. onShareEvent posts FAIL at once when the platform is unknown or its app is
 * missing; otherwise it starts the share for a result and remembers the platform. onLifecycleEvent
 * later matches the activity result by request code and posts SUCCESS or CANCEL with that
 * remembered platform. Only one pending share is tracked at a time, and the shared instance must
 * be registered on the event bus for either handler to run.
 */
package com.brirator.core.common.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brirator.core.common.constant.LifecycleEventType;
import com.brirator.core.common.constant.ShareStatusCode;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.LifecycleEvent;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.ShareEvent;
import com.brirator.core.common.event.ShareResultEvent;
import com.brirator.core.common.util.LyLog;
import com.brirator.core.common.util.ResourceUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/** Shares through the platform's app with a send intent; only "facebook" is known. */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private static final int REQUEST_SHARE = 7001;
    /**
     * This is set just before the share starts. A second share that begins before the first result
     * arrives overwrites it.
     */
    private String platform;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        String packageName = "facebook".equals(event.getPlatform()) ? "com.facebook.katana" : null;
        // An unknown platform gives a null package name and skips the install check, so both of
        // these cases post FAIL.
        if (packageName == null || !ResourceUtil.isAppInstalled(event.getActivity(), packageName)) {
            LyLog.d("share: no app for " + event.getPlatform());
            postResult(ShareStatusCode.FAIL, event.getPlatform());
            return;
        }
        ShareObject shareObject = event.getShareObject();
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(packageName).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareObject.getShareUrl());
        if (!TextUtils.isEmpty(shareObject.getImgPath())) {
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shareObject.getImgPath())));
        }
        platform = event.getPlatform();
        event.getActivity().startActivityForResult(intent, REQUEST_SHARE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLifecycleEvent(LifecycleEvent event) {
        if (event.getLifecycleEventType() == LifecycleEventType.onGameActivityResult
                && event.getRequestCode() == REQUEST_SHARE) {
            // Any result other than RESULT_OK, RESULT_CANCELED included, counts as CANCEL and
            // never as FAIL.
            postResult(event.getResultCode() == Activity.RESULT_OK ? ShareStatusCode.SUCCESS : ShareStatusCode.CANCEL, platform);
        }
    }

    private void postResult(ShareStatusCode statusCode, String platform) {
        SdkEventManager.postEvent(new ShareResultEvent.Builder()
                .res(new BaseResult(statusCode.getCode(), statusCode.getDes())).platform(platform).build());
    }
}
