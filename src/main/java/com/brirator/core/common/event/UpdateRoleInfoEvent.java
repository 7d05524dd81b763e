package com.brirator.core.common.event;

import com.brirator.core.common.entity.RoleInfo;

/** The role the game reported last; null once it is cleared. */
public class UpdateRoleInfoEvent {
    private final RoleInfo roleInfo;

    public UpdateRoleInfoEvent(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
