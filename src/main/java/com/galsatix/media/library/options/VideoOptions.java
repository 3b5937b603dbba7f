/*
 * Holds the intercom settings, built through the nested Builder. Each builder setter stores one
 * value and returns the builder for chaining, and build passes the builder to the constructor,
 * which copies every field into final fields. Later builder calls therefore do not change options
 * already built, though baseEntity and userInfo are shared references, not copies. createSimple
 * builds straight from a fresh builder, giving the builder defaults for ip, port and isCall and
 * null for every other field.
 */
package com.galsatix.media.library.options;

import com.galsatix.media.library.domain.BaseEntity;
import com.galsatix.media.library.domain.JcEntity;
import com.galsatix.media.library.domain.LocalJcEntity;
import com.galsatix.media.library.domain.LocalLotEntity;
import com.galsatix.media.library.domain.LotEntity;
import com.galsatix.media.library.domain.UserInfo;
import com.galsatix.media.library.utils.ObjectHelper;

/**
 * description:  对讲参数配置
 */
public final class VideoOptions {
    /**
     * mpp地址
     */
    private final String baseUrl;
    /**
     * iP 地址
     */
    private final String ip;
    /**
     * 端口号
     */
    private final int port;
    /**
     * ID
     */
    private final String speakId;
    /**
     * 是在接听
     */
    private final boolean isCall;

    /**
     * 基础信息
     */
    private final BaseEntity baseEntity;

    /**
     * 用户信息
     */
    private final UserInfo userInfo;

    /**
     * 构造函数
     *
     * @param builder builder
     */
    public VideoOptions(Builder builder) {
        // Reads the builder's private fields directly, which the nesting allows; any value not set
        // on the builder keeps the builder default.
        this.speakId = builder.speakId;
        this.ip = builder.ip;
        this.port = builder.port;
        this.baseUrl = builder.baseUrl;
        this.isCall = builder.isCall;
        this.baseEntity = builder.baseEntity;
        this.userInfo = builder.userInfo;
    }

    /**
     * Yields speakId, baseUrl, baseEntity and userInfo as null and isCall as true, so callers must
     * not assume those getters return values.
     */
    public static VideoOptions createSimple() {
        Builder builder = new Builder();
        return builder.build();
    }

    public BaseEntity getBaseEntity() {
        return baseEntity;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getSpeakId() {
        return speakId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isCall() {
        return isCall;
    }

    /**
     * Mutable and reusable: calling build twice gives two independent VideoOptions, each
     * reflecting the builder's state at the time of the call.
     */
    public static class Builder {
        private String speakId;
        private String ip = "203.0.113.10";
        private String baseUrl;
        private int port = 10989;
        private boolean isCall = true;
        private BaseEntity baseEntity;
        private UserInfo userInfo;

        /**
         * 构造器
         *
         * @return
         */
        public VideoOptions build() {
            return new VideoOptions(this);
        }

        /**
         * 设置mpp地址
         *
         * @param baseUrl
         * @return
         */
        public Builder setBaseUrl(String baseUrl) {
            // Every reference setter passes its argument to ObjectHelper.requireNonNull with a
            // message before storing it.
            ObjectHelper.requireNonNull(baseUrl, "baseUrl is not empty");
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * 设置ip地址
         *
         * @param ip
         * @return
         */
        public Builder setIp(String ip) {
            ObjectHelper.requireNonNull(ip, "ip is not empty");
            this.ip = ip;
            return this;
        }

        /**
         * 设置接听状态
         *
         * @param isCall
         * @return
         */
        public Builder setIsCall(boolean isCall) {
            // Primitive, so there is no null check; the default is true.
            this.isCall = isCall;
            return this;
        }

        /**
         * 设置基础实体类
         *
         * @param baseEntity
         * @return
         */
        public Builder setJcEntity(JcEntity baseEntity) {
            ObjectHelper.requireNonNull(baseEntity, "JcEntity is not empty");
            // The four entity setters all write the single baseEntity field, so only the last one
            // called survives; calling setJcEntity and then setLotEntity leaves the LotEntity.
            this.baseEntity = baseEntity;
            return this;
        }

        /**
         * 设置基础实体类
         *
         * @param baseEntity
         * @return
         */
        public Builder setLocalJcEntity(LocalJcEntity baseEntity) {
            ObjectHelper.requireNonNull(baseEntity, "LocalJcEntity is not empty");
            this.baseEntity = baseEntity;
            return this;
        }

        /**
         * 设置基础实体类
         *
         * @param baseEntity
         * @return
         */
        public Builder setLocalLotEntity(LocalLotEntity baseEntity) {
            ObjectHelper.requireNonNull(baseEntity, "LocalLotEntity is not empty");
            this.baseEntity = baseEntity;
            return this;
        }

        /**
         * 设置基础实体类
         *
         * @param baseEntity
         * @return
         */
        public Builder setLotEntity(LotEntity baseEntity) {
            ObjectHelper.requireNonNull(baseEntity, "LotEntity is not empty");
            this.baseEntity = baseEntity;
            return this;
        }

        /**
         * 设置mpp端口
         *
         * @param port
         * @return
         */
        public Builder setPort(int port) {
            // Accepts any int with no range check; without this call the builder's default port is
            // kept.
            this.port = port;
            return this;
        }

        /**
         * set语音对讲ID
         *
         * @param speakId
         * @return
         */
        public Builder setSpreakId(String speakId) {
            // Stores into speakId despite the method's spelling; build leaves speakId null if this
            // is never called.
            ObjectHelper.requireNonNull(speakId, "speakId is not empty");
            this.speakId = speakId;
            return this;
        }

        /**
         * 用户设置
         *
         * @param userInfo
         * @return
         */
        public Builder setUserInfo(UserInfo userInfo) {
            // userInfo stays null in the built options unless this is called.
            ObjectHelper.requireNonNull(userInfo, "UserInfo is not empty");
            this.userInfo = userInfo;
            return this;
        }

    }

}
