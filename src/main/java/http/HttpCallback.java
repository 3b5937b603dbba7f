package http;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of an HttpManager request: parseNetworkResponse runs on the network thread, then
 * onResponse or onError on the main thread.
 */
public abstract class HttpCallback {

    public abstract Object parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, Object t, Request request, Response response);

    /** response is null when no answer came (connection refused, timeout, ...). */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }
}
