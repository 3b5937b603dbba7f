/*
 * Handles the reply to a signed request. Any reply whose resultCode is not 113 goes to onSuccess,
 * so the caller must check resultCode itself; 113 starts a token refresh, after which
 * SignedTokenCallback resends the saved body. The public final fields keep the original request
 * for that resend.
 */
package com.galsatix.media.library.http;

import android.content.Context;
import android.util.Log;

import com.galsatix.media.library.presenter.JsHttpException;

import java.net.UnknownServiceException;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedRetryCallback extends JsonCallback {
    public final String logTag;
    public final Context context;
    public final String body;
    public final String url;
    public final ResponseCallback callback;

    public SignedRetryCallback(String logTag, ResponseCallback callback, Context context, String jsonData, String url) {
        this.logTag = logTag;
        this.callback = callback;
        this.context = context;
        this.body = jsonData;
        this.url = url;
    }

    @Override
    public void handleError(boolean isFromCache, Call call, Response response, Exception e) {
        Log.e("http", "\n" + logTag + " HTTP 返回 Error ：" + response + "       " + (e == null ? "" : e.getMessage()));
        if (callback != null) {
            // When a response object exists, the caller receives UnknownServiceException rather
            // than e; this includes exceptions thrown by handleResponse, which dispatchResponse
            // passes along with the raw response. Without a response, e is wrapped, or an empty
            // RuntimeException when e is null.
            if (response != null) {
                callback.onFailure(new JsHttpException(new UnknownServiceException()));
            } else {
                callback.onFailure(new JsHttpException(e == null ? new RuntimeException("") : e));
            }
        }
    }

    @Override
    public void handleResponse(boolean isFromCache, JSONObject response, Request request, Response rawResponse) throws JSONException {
        Log.i("http", "\n" + logTag + " HTTP 返回：" + response);
        if (response != null) {

            // A missing resultCode throws here; dispatchResponse passes it to handleError, so the
            // caller gets onFailure.
            String resultCode = response.getString("resultCode");
            if ("113".equalsIgnoreCase(resultCode)) {// token 失效，刷新token
                // The caller gets no callback here; it is answered later by the resent request, or
                // by SignedTokenCallback if the refresh fails.
                HttpClient.refreshToken(context, new SignedTokenCallback(this));
            } else {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(new JsHttpException("数据为空"));
            }
        }
    }

}
