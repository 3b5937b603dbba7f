/*
 * Resumes a SignedRetryCallback after a token refresh: it writes the new token into the saved body
 * as "tn", stores the token and resends the body. Any failure is reported to the original caller.
 */
package com.galsatix.media.library.http;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.presenter.JsHttpException;

public class SignedTokenCallback implements HttpClient.TokenCallback {
    public final SignedRetryCallback retryCallback;

    public SignedTokenCallback(SignedRetryCallback callback) {
        this.retryCallback = callback;
    }

    @Override
    public void onTokenRefreshed(String token) {
        try {
            // A body that is not a JSON object throws here and is reported through onFailure
            // below.
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(retryCallback.body);
            jsonObject.put("tn", token);
            String newJson = jsonObject.toString();
            // Stored only after the body was rebuilt, so a parse failure leaves the stored token
            // unchanged.
            JsMediaManager.getInstance().setToken(token);
            // The resend uses requestJson, so it carries no "sn", and any further 113 is handled
            // by UnsignedRetryCallback.
            HttpClient.requestJson(retryCallback.context, retryCallback.logTag, retryCallback.url, newJson, retryCallback.callback);
        } catch (Exception e) {
            if (retryCallback.callback != null) {
                retryCallback.callback.onFailure(new JsHttpException(e));
            }
        }
    }

    @Override
    public void onFailed(Exception exception) {
        if (retryCallback.callback != null) {
            retryCallback.callback.onFailure(new JsHttpException(exception));
        }
    }

}
