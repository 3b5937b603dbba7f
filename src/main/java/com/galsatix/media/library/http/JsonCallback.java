/*
 * Adapts HttpManager's generic HttpCallback to JSON: parseNetworkResponse turns the body into a
 * JSONObject, onResponse casts it back and hands it to handleResponse, and both transport errors
 * and exceptions thrown by handleResponse end up in handleError, so subclasses implement one
 * success path and one failure path.
 */
package com.galsatix.media.library.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpCallback;

public abstract class JsonCallback extends HttpCallback {
    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        handleError(isFromCache, call, response, e);
    }

    @Override
    public void onResponse(boolean isFromCache, Object response, Request request, Response rawResponse) {
        dispatchResponse(isFromCache, (JSONObject) response, request, rawResponse);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException, JSONException {
        return parseBody(response);
    }

    public JSONObject parseBody(Response response) throws IOException, JSONException {
        // Reads the whole body; an empty body yields null rather than an exception, and the
        // subclasses treat null as empty data. Non-JSON text throws JSONException.
        String body = response.body().string();
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        return new JSONObject(body);
    }

    public void dispatchResponse(boolean isFromCache, JSONObject response, Request request, Response rawResponse) {
        try {
            handleResponse(isFromCache, response, request, rawResponse);
        } catch (Exception e) {
            e.printStackTrace();
            // Passes a null call but the real rawResponse, so subclasses that branch on response
            // != null treat these as failures after a reply.
            handleError(isFromCache, null, rawResponse, e);
        }
    }


    public abstract void handleResponse(boolean isFromCache, JSONObject response, Request request, Response rawResponse) throws JSONException;

    public abstract void handleError(boolean isFromCache, Call call, Response response, Exception e);

}
