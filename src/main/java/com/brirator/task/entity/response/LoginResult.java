/*
 * Carries the outcome of a login against a third-party platform, built only through the nested
 * Builder, whose build passes itself to the private constructor. The constructor stores the reply
 * result and channel arguments through the inherited setters and copies the platform fields. It
 * derives the numeric channel id from the chosen platform definition.
 */
package com.brirator.task.entity.response;

import com.brirator.core.common.constant.PlatformDef;
import com.brirator.core.common.entity.BaseResult;

public class LoginResult extends OpResult {
    /** 渠道定义 */
    private transient PlatformDef       platformDef;
    /** 平台验证token */
    private String                      platformToken;
    /** 平台用户ID */
    private String                      platformUId;
    /** 第三方渠道ID */
    private int                         thirdId;
    /** 账号ID */
    private String                      thirdUId;
    /** 首次登陆时间 */
    private long                        firstJoinDate;
    /** 是否首次登陆 */
    private boolean                     firstJoin;

    /**
     * Setters only store their value and return the same builder, so calls can be chained in any
     * order. Values never set stay at Java defaults: null strings, 0 for firstJoinDate, false for
     * firstJoin.
     */
    public static final class Builder {
        /** 应答结果 */
        private BaseResult              res;

        /** 渠道参数 */
        private String                  extArgs;
        /** 登录平台 */
        private PlatformDef             platformDef;
        /** 平台验证token */
        private String                  platformToken;
        /** 平台用户ID */
        private String                  platformUId;
        /** 渠道AccountId */
        private String                  thirdUId;
        /** 首次登陆时间 */
        private long                    firstJoinDate;
        /** 是否首次登陆 */
        private boolean                 firstJoin;

        public Builder() {
        }

        /**
         * Sets the platform as well as the result. A later loginPlatform call overwrites it,
         * because the last platform set wins.
         */
        public Builder res(BaseResult res, PlatformDef platform) {
            this.res = res;
            this.platformDef = platform;
            return this;
        }

        public Builder extArgs(String extArgs) {
            this.extArgs = extArgs;
            return this;
        }

        public Builder loginPlatform(PlatformDef loginPlatform) {
            this.platformDef = loginPlatform;
            return this;
        }

        public Builder platformToken(String tokenId) {
            this.platformToken = tokenId;
            return this;
        }

        public Builder platformUId(String platformUId) {
            this.platformUId = platformUId;
            return this;
        }

        public Builder thirdUId(String thirdUId) {
            this.thirdUId = thirdUId;
            return this;
        }

        public Builder firstJoinDate(long firstJoinDate) {
            this.firstJoinDate = firstJoinDate;
            return this;
        }

        public Builder firstJoin(boolean firstJoin) {
            this.firstJoin = firstJoin;
            return this;
        }

        public LoginResult build() {
            return new LoginResult(this);
        }
    }

    /**
     * A platform must be set through res or loginPlatform before build; otherwise
     * builder.platformDef is null and the getPlatformId call throws NullPointerException.
     */
    private LoginResult(Builder builder) {
        setRes(builder.res);
        setExtArgs(builder.extArgs);
        this.platformDef = builder.platformDef;
        this.platformToken = builder.platformToken;
        this.platformUId = builder.platformUId;
        // The id is read once, at construction. Later setPlatformDef or setThirdId calls change
        // one field without updating the other.
        this.thirdId = builder.platformDef.getPlatformId();
        this.thirdUId = builder.thirdUId;
        this.firstJoinDate = builder.firstJoinDate;
        this.firstJoin = builder.firstJoin;
    }

    public PlatformDef getPlatformDef() {
        return platformDef;
    }

    public void setPlatformDef(PlatformDef platformDef) {
        this.platformDef = platformDef;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public String getPlatformUId() {
        return platformUId;
    }

    public int getThirdId() {
        return thirdId;
    }

    public void setThirdId(int thirdId) {
        this.thirdId = thirdId;
    }

    public String getThirdUId() {
        return thirdUId;
    }

    public void setThirdUId(String thirdUId) {
        this.thirdUId = thirdUId;
    }

    public long getFirstJoinDate() {
        return firstJoinDate;
    }

    /**
     * Reports the flag exactly as the builder received it. Nothing here checks it against
     * firstJoinDate.
     */
    public boolean isFirstJoin() {
        return firstJoin;
    }
}
