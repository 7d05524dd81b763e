/*
 * Holds a platform user, a game server and a role, filled through the nested Builder. The Builder
 * writes straight into the one instance it created, so build returns that same object every time,
 * and setter calls made after build still change it. Fields that are never set stay null.
 */
package com.brirator.task.entity.request;

/** Whose orders to list. */
public class QueryHistoryOrderData {
    private String platformUId;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;

    public static final class Builder {
        /**
         * Created once per Builder; build returns it without copying.
         */
        private final QueryHistoryOrderData data = new QueryHistoryOrderData();

        public Builder platformUId(String platformUId) {
            data.platformUId = platformUId;
            return this;
        }

        public Builder serverId(String serverId) {
            data.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            data.serverName = serverName;
            return this;
        }

        public Builder roleId(String roleId) {
            data.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            data.roleName = roleName;
            return this;
        }

        public QueryHistoryOrderData build() {
            return data;
        }
    }
}
