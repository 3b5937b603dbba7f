/*
 * Keeps one shared HTTP client and sends POST requests through it. The setters configure a
 * builder, and the first request builds the client from it and keeps it, so timeouts and
 * interceptors must be set before then; setters called later change nothing. A PostRequest
 * collects the URL, headers, media type, tag and body. Execute then queues the call on the
 * client's threads and posts the callback's outcome to the main looper.
 */
package http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The HTTP client of the media library: one OkHttpClient set up by init and the setters, and
 * POST requests whose callbacks run on the main thread.
 */
public class HttpManager {

    private static HttpManager sInstance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    /** Starts a fresh client setup; the setters that follow configure it. */
    public static synchronized void init(Application application) {
        // Replaces any earlier instance together with its builder and client, so settings made
        // before init are lost.
        sInstance = new HttpManager();
    }

    public static synchronized HttpManager getInstance() {
        // Without init, the first caller gets an instance with OkHttp's default settings.
        if (sInstance == null) {
            sInstance = new HttpManager();
        }
        return sInstance;
    }

    public HttpManager setConnectTimeout(long milliseconds) {
        builder.connectTimeout(milliseconds, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpManager setReadTimeout(long milliseconds) {
        builder.readTimeout(milliseconds, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpManager setWriteTimeout(long milliseconds) {
        builder.writeTimeout(milliseconds, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpManager addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    private synchronized OkHttpClient getOkHttpClient() {
        // Synchronized so that requests racing to be first still build only one client.
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static class PostRequest {
        private final String url;
        private final Headers.Builder headers = new Headers.Builder();
        private MediaType mediaType;
        private Object tag;
        /**
         * Starts empty, so a request without upString posts an empty body.
         */
        private String body = "";

        PostRequest(String url) {
            this.url = url;
        }

        public PostRequest mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PostRequest tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequest headers(String name, String value) {
            // add keeps earlier values, so repeating a name sends that header more than once.
            headers.add(name, value);
            return this;
        }

        public PostRequest upString(String body) {
            this.body = body;
            return this;
        }

        /**
         * Sends the request. A transport failure gives onError with no response; an answer that
         * is not 2xx, or that the callback cannot parse, gives onError with the response.
         */
        public void execute(final HttpCallback callback) {
            Request request = new Request.Builder()
                    .url(url)
                    .headers(headers.build())
                    .tag(tag)
                    .post(RequestBody.create(body, mediaType))
                    .build();
            // Every callback below is posted through this main-looper Handler, so callbacks run on
            // the main thread in the order they were posted.
            final Handler main = getInstance().mainHandler;
            getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(false, call, null, e));
                }

                @Override
                public void onResponse(final Call call, final Response response) {
                    // Parsing runs here on OkHttp's thread, so parseNetworkResponse must finish
                    // reading the body before this block closes the response.
                    try (Response answer = response) {
                        // A non-2xx answer skips parsing: a 404 reaches onError with an
                        // IllegalStateException reading "HTTP 404".
                        if (!answer.isSuccessful()) {
                            Exception e = new IllegalStateException("HTTP " + answer.code());
                            main.post(() -> callback.onError(false, call, answer, e));
                            return;
                        }
                        Object parsed = callback.parseNetworkResponse(answer);
                        main.post(() -> callback.onResponse(false, parsed, call.request(), answer));
                    } catch (Exception e) {
                        // Catches exceptions from parseNetworkResponse; the callback then gets the
                        // response it could not parse.
                        main.post(() -> callback.onError(false, call, response, e));
                    }
                }
            });
        }
    }
}
