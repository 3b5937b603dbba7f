/*
 * Receives each request's outcome: the parsed JSON reply or a wrapped failure.
 */
package com.galsatix.media.library.http;

import com.galsatix.media.library.presenter.JsHttpException;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(JSONObject result);

    void onFailure(JsHttpException e);
}
