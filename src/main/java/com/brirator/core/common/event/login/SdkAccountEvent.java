/*
 * Account request whose type the caller chooses; the login platform is set afterwards through
 * setPlatformDef and stays null until then.
 */
package com.brirator.core.common.event.login;

import com.brirator.core.common.constant.EventType;
import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.event.SdkEvent;

public class SdkAccountEvent extends SdkEvent {
    private PlatformDef platformDef;

    public SdkAccountEvent(EventType eventType) {
        super(eventType);
    }

    public PlatformDef getPlatformDef() {
        return platformDef;
    }

    public void setPlatformDef(PlatformDef platformDef) {
        this.platformDef = platformDef;
    }
}
