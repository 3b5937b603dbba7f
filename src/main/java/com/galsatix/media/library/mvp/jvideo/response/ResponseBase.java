package com.galsatix.media.library.mvp.jvideo.response;

/**
 * Fields every server answer carries. resultCode "0" is success, as for the token refresh.
 */
public class ResponseBase {

    private String resultCode;

    private String message;

    public boolean isSuccess() {
        return "0".equals(resultCode);
    }

    public String getMessage() {
        return message;
    }
}
