/*
 * Read-only holder of the player's account id, server and role. With no setters or constructor
 * arguments, its fields can be filled only by reflection, as a JSON parser does, and unset ones
 * stay null.
 */
package com.brirator.core.common.entity;

/** The game's role, read from the JSON that Unity sends. */
public class RoleInfo {
    private String platformUId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;

    public String getPlatformUId() {
        return platformUId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
