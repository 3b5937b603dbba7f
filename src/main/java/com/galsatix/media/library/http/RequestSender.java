/*
 * Serializes request objects with Gson and hands them to HttpClient. sendAuthorized fills cno, the
 * token and a fresh sequence id into the request before serializing and sends it signed; both send
 * overloads serialize the request as it is and send it unsigned.
 */
package com.galsatix.media.library.http;

import android.content.Context;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.domain.UserInfo;
import com.galsatix.media.library.mvp.jvideo.request.RequestBase;
import com.galsatix.media.library.mvp.jvideo.request.RequestBaseTwo;
import com.galsatix.media.library.utils.StringUtils;

import com.google.gson.Gson;

/**
 * 请求分发器。
 */
public class RequestSender {
    /**
     * Shared mutable counter; each nextSeqId call uses the current value and then increments it.
     */
    public static int requestSeq = 654321;

    /**
     * Example: the first call returns "654321android" and leaves requestSeq at 654322.
     */
    public static String nextSeqId() {
        return requestSeq++ + "android";
    }

    public static void sendAuthorized(Context context, RequestBase request, ResponseCallback callback) {
        UserInfo userInfo = JsMediaManager.getInstance().getUserInfo();
        String tn = JsMediaManager.getInstance().getToken();
        // Fields are only overwritten with non-empty values, so values already on the request stay
        // when user info or the token is missing.
        if (userInfo != null && StringUtils.isNotEmpty(userInfo.getCno())) {
            request.setCno(userInfo.getCno());
        }

        if (StringUtils.isNotEmpty(tn)) {
            request.setTn(tn);
        }

        // Set before serialization, so the id is part of the body and therefore of the sn
        // signature.
        request.setSeqId(nextSeqId());
        String requestJson = toJson(request);
        dispatchSigned(context, request.getLogTag(), request.getUrl(), requestJson, callback);

    }

    public static void send(Context context, RequestBaseTwo request, ResponseCallback callback) {
        String requestJson = toJson(request);
        dispatch(context, request.getLogTag(), request.getUrl(), requestJson, callback);
    }

    public static void send(Context context, RequestBase request, ResponseCallback callback) {
        String requestJson = toJson(request);
        dispatch(context, request.getLogTag(), request.getUrl(), requestJson, callback);
    }

    private static void dispatch(Context context, String logTag, String url, String json, ResponseCallback callback) {
        HttpClient.requestJson(context, logTag, url, json, callback);
    }

    private static void dispatchSigned(Context context, String logTag, String url, String json, ResponseCallback callback) {
        HttpClient.requestSigned(context, logTag, url, json, callback);
    }


    private static String toJson(RequestBase request) {
        return new Gson().toJson(request);
    }

    private static String toJson(RequestBaseTwo request) {
        return new Gson().toJson(request);
    }
}
