/*
 * Answer to an initialisation request, typed INIT_RES, holding its outcome as a BaseResult; if res
 * is never set, it reads back as null.
 */
package com.brirator.core.common.event.init;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.entity.BaseResult;
import com.brirator.core.common.event.SdkEvent;

public class ReqInitResultEvent extends SdkEvent {
    private BaseResult res;

    private ReqInitResultEvent() {
        super(EventType.INIT_RES);
    }

    public BaseResult getRes() {
        return res;
    }

    public static final class Builder {
        /**
         * One instance per Builder; build returns that instance, not a copy.
         */
        private final ReqInitResultEvent event = new ReqInitResultEvent();

        public Builder res(BaseResult res) {
            event.res = res;
            return this;
        }

        public ReqInitResultEvent build() {
            return event;
        }
    }
}
