/*
 * Resumes an unsigned request after a 113 reply. The resend goes through requestJson again, so its
 * reply is handled by a new UnsignedRetryCallback around the same caller callback.
 */
package com.galsatix.media.library.http;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.presenter.JsHttpException;

/**
 * Continues a UnsignedRetryCallback after refreshToken by putting the new token into the saved body and
 * resending it.
 */
public class UnsignedTokenCallback implements HttpClient.TokenCallback {
    public final UnsignedRetryCallback retryCallback;

    public UnsignedTokenCallback(UnsignedRetryCallback callback) {
        this.retryCallback = callback;
    }

    @Override
    public void onTokenRefreshed(String token) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(retryCallback.body);
            // put replaces an existing tn or adds one, so a body that had no token still carries
            // it on the resend.
            jsonObject.put("tn", token);
            String newJsonData = jsonObject.toString();
            // Set only after the body was rebuilt, so a parse failure leaves the stored token
            // unchanged.
            JsMediaManager.getInstance().setToken(token);
            HttpClient.requestJson(retryCallback.context, retryCallback.logTag, retryCallback.url, newJsonData, retryCallback.callback);
        } catch (Exception e) {
            if (retryCallback.callback != null) {
                retryCallback.callback.onFailure(new JsHttpException(e));
            }
        }
    }

    @Override
    public void onFailed(Exception exception) {
        // The original caller sees the refresh failure, and the saved request is not resent.
        if (retryCallback.callback != null) {
            retryCallback.callback.onFailure(new JsHttpException(exception));
        }
    }
}
