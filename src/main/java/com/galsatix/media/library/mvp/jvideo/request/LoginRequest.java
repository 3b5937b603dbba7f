/*
 * Login request carrying a user name and password in usr and psw, with the sequencing fields
 * inherited from RequestBase; getUrl appends the login path to ServerConfig.serverUrl on every
 * call.
 */
package com.galsatix.media.library.mvp.jvideo.request;

import com.galsatix.media.library.config.ServerConfig;

/**
 * 登录请求
 */
public class LoginRequest extends RequestBase {

    /** 用户名 */
    private String usr;
    /** 密码 */
    private String psw;

    public String getPsw() {
        return psw;
    }

    @Override
    public String getUrl() {
        return ServerConfig.serverUrl+"/login";
    }

    public String getUsr() {
        return usr;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setUsr(String usr) {
        this.usr = usr;
    }

    @Override
    public String getLogTag() {
        return "用户登录";
    }
}
