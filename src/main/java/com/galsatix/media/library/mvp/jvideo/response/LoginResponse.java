/*
 * A login answer that adds the session token to the shared result fields.
 */
package com.galsatix.media.library.mvp.jvideo.response;

/**
 * 登录响应
 */
public class LoginResponse extends ResponseBase {

    private String token;

    public String getToken() {
        return token;
    }
}
