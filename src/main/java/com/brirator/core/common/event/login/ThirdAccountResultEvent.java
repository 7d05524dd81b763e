/*
 * Reply from a login platform's module: the outcome as a BaseResult, the platform that answered
 * and that platform's user id. It has no EventType, unlike the SdkEvent types, so subscribers
 * receive it by its class alone.
 */
package com.brirator.core.common.event.login;

import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BaseResult;

/** A platform module's answer; its code is an AccountStatusCode. */
public class ThirdAccountResultEvent {
    private BaseResult res;
    private PlatformDef loginPlatform;
    private String thirdUId;

    public BaseResult getRes() {
        return res;
    }

    public PlatformDef getLoginPlatform() {
        return loginPlatform;
    }

    public String getThirdUId() {
        return thirdUId;
    }

    public static final class Builder {
        /**
         * build returns this same object, so calling build twice gives one shared event.
         */
        private final ThirdAccountResultEvent event = new ThirdAccountResultEvent();

        public Builder res(BaseResult res) {
            event.res = res;
            return this;
        }

        public Builder loginPlatform(PlatformDef loginPlatform) {
            event.loginPlatform = loginPlatform;
            return this;
        }

        public Builder thirdUId(String thirdUId) {
            event.thirdUId = thirdUId;
            return this;
        }

        public ThirdAccountResultEvent build() {
            return event;
        }
    }
}
