/*
 * Answers GUEST account requests from the event bus without any network call. A LOGIN_REQ gets
 * SUCCESS with the device's unique id as the third-party uid, and a LOGOUT_REQ gets LOGOUT_SUCCESS
 * with no uid. Both answers are posted as a ThirdAccountResultEvent tagged GUEST.
 */
package com.brirator.guest;

import com.brirator.core.common.constant.AccountStatusCode;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.event.SdkEventManager;
import com.brirator.core.common.event.login.ThirdAccountEvent;
import com.brirator.core.common.event.login.ThirdAccountResultEvent;

import org.greenrobot.eventbus.Subscribe;

/** The guest platform: the device's unique id is its account. */
public class GuestManager {
    private static final GuestManager INSTANCE = new GuestManager();

    public static GuestManager getInstance() {
        return INSTANCE;
    }

    @Subscribe
    public void onThirdAccountEvent(ThirdAccountEvent event) {
        // Events for other platforms are ignored here.
        if (event.getLoginPlatform() != PlatformDef.GUEST) {
            return;
        }
        switch (event.getEventType()) {
            case LOGIN_REQ:
                postResult(AccountStatusCode.SUCCESS, BasicInfo.getInstance().getUniqueId());
                break;
            case LOGOUT_REQ:
                postResult(AccountStatusCode.LOGOUT_SUCCESS, null);
                break;
            // Any other event type gets no answer.
            default:
                break;
        }
    }

    /**
     * TaskManager.onThirdAccountResultEvent turns a SUCCESS posted from here into a login at the
     * server.
     */
    private void postResult(AccountStatusCode statusCode, String thirdUId) {
        SdkEventManager.postEvent(new ThirdAccountResultEvent.Builder()
                .res(new BaseResult(statusCode.getCode(), statusCode.getDes()))
                .loginPlatform(PlatformDef.GUEST)
                .thirdUId(thirdUId).build());
    }
}
