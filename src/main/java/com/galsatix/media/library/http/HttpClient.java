/*
 * Sends JSON POST requests through HttpManager and refreshes the login token. requestJson and
 * requestSigned wrap the caller's ResponseCallback in a retry callback that remembers the url and
 * body; when the server answers resultCode 113, that callback calls refreshToken, which logs in
 * again with the stored user info, and a token callback puts the new token into the saved body and
 * resends it through requestJson. Signed requests add an "sn" header computed from the body and
 * the user's pass key.
 */
package com.galsatix.media.library.http;

import android.content.Context;
import android.util.Log;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.config.ServerConfig;
import com.galsatix.media.library.domain.UserInfo;
import com.galsatix.media.library.mvp.jvideo.request.LoginRequest;
import com.galsatix.media.library.presenter.JsHttpException;
import com.galsatix.media.library.utils.MD5Utils;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.MediaType;

import org.json.JSONObject;

import http.HttpManager;

import com.google.gson.Gson;

public class HttpClient {
    /**
     * Unsigned path: no sn header, and the reply is handled by UnsignedRetryCallback.
     */
    public static void requestJson(Context context, String logTag, String url, String jsonData, final ResponseCallback callback) {
        executeUnsigned(logTag, url, jsonData, new UnsignedRetryCallback(logTag, callback, context, jsonData, url));
    }

    public static void requestSigned(Context context, String logTag, String url, String jsonData, final ResponseCallback callback) {
        executeSigned(logTag, url, jsonData, new SignedRetryCallback(logTag, callback, context, jsonData, url));
    }

    /**
     * Reads cno, usr and psw from the stored UserInfo without a null check, so user info must
     * already be set. With a callback, onTokenRefreshed is called only for resultCode "0" with a
     * token field; errors, an empty body, other codes and a missing token go to onFailed.
     */
    public static void refreshToken(Context context, final TokenCallback callback) {

        LoginRequest loginRequest = new LoginRequest();
        UserInfo userInfo = JsMediaManager.getInstance().getUserInfo();
        loginRequest.setCno(userInfo.getCno());
        loginRequest.setUsr(userInfo.getUsr());
        loginRequest.setPsw(userInfo.getPsw());
        String json = new Gson().toJson(loginRequest);
        executeUnsigned("刷新token", ServerConfig.serverUrl + "/login", json, new JsonCallback() {
            @Override
            public void handleError(boolean isFromCache, Call call, Response response, Exception e) {
                // e may be null here, which the log and the onFailed call both pass through.
                Log.e("http", "\n刷新token HTTP 返回 Error ：" + response + "       " + (e == null ? "" : e.getMessage()));
                if (callback != null) {
                    callback.onFailed(e);
                }
            }

            @Override
            public void handleResponse(boolean isFromCache, JSONObject response, Request request, Response rawResponse) {
                // 响应中含有token，不输出响应内容
                Log.i("http", "\n刷新token HTTP 返回");
                if (callback == null) {
                    return;
                }

                if (response == null) {
                    callback.onFailed(new JsHttpException("数据为空"));
                    return;
                }

                try {
                    // A missing resultCode or token throws JSONException, which is caught below
                    // and reported through onFailed.
                    String resultCode = response.getString("resultCode");
                    if ("0".equalsIgnoreCase(resultCode)) {
                        String tn = response.getString("token");
                        callback.onTokenRefreshed(tn);
                    } else {
                        callback.onFailed(new JsHttpException("服务出小差"));
                    }
                } catch (Exception e) {
                    callback.onFailed(new JsHttpException(e));
                }
            }
        });
    }

    private static void executeUnsigned(String logTag, String url, String jsonData, JsonCallback callback) {
        // The tag is the hex hash of body plus url, so two requests with the same body and url
        // share a tag.
        String tag = Integer.toHexString((jsonData + url).hashCode());
        // 参数中可能含有密码或token，不输出参数
        Log.i("http", logTag + " HTTP请求 Url: " + url);
        HttpManager.post(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(tag)
                .upString(jsonData)
                .execute(callback);
    }

    private static void executeSigned(String logTag, String url, String jsonData, JsonCallback callback) {
        String tag = Integer.toHexString((jsonData + url).hashCode());
        // sn is the MD5 of the exact body string followed by the pass key, uppercased; the
        // uploaded body is that same jsonData string, so any change to the body after this line
        // would no longer match sn.
        String sn = MD5Utils.md5(jsonData + JsMediaManager.getInstance().getUserInfo().getPassKey()).toUpperCase();
        // 参数中可能含有token，不输出参数
        Log.i("http", logTag + " HTTP请求 Url: " + url);
        HttpManager.post(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(tag)
                .headers("sn", sn)
                .upString(jsonData)
                .execute(callback);
    }

    /**
     * Implemented by the token callbacks to resume a request that got resultCode 113.
     */
    public interface TokenCallback {
        void onTokenRefreshed(String token);

        void onFailed(Exception e);
    }
}
