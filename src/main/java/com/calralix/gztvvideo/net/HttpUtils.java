/*
 * Sends every request through one shared OkHttpClient and hands each result back on the main
 * thread. getInstance keeps a single object and replaces its context with the application context
 * on every call. sendRequestRequestParams enqueues the POST and reads the reply on an OkHttp
 * thread, then passes the code, message and data text to deliver, which posts them to the
 * main-thread handler. Network failures and unreadable replies become code -1 with the exception's
 * message, so the listener sees them through the same error path as a server refusal.
 */
package com.calralix.gztvvideo.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calralix.gztvvideo.constant.Constant;
import com.calralix.gztvvideo.ui.utils.MyToash;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs a JSON body to Constant.BASE_URL + path. The answer is {"code":0,"msg":"…","data":…}:
 * code 0 hands data on (a string or boolean as its text, an object or list as JSON), any other
 * code shows msg as an error toast and calls onErrorResponse. Both run on the main thread.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private static Gson gson;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    /**
     * synchronized keeps two racing callers from building two instances. The context is replaced
     * on every call, and the application context is stored rather than the caller's, so no
     * activity is held by the singleton.
     */
    public static synchronized HttpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new HttpUtils();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * Created on first use and shared after that; ReaderParams and the activities serialise with
     * this same object.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void sendRequestRequestParams(String url, String json, boolean showError, final ResponseListener listener) {
        Request request = new Request.Builder().url(Constant.BASE_URL + url).post(RequestBody.create(JSON, json)).build();
        // Captured now, so a later getInstance call that swaps the context does not change which
        // context this request's toast uses.
        final Context toastContext = context;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null on.
                deliver(toastContext, showError, listener, -1, String.valueOf(e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    JsonElement data = body.get("data");
                    // Examples: "data":"abc" gives abc without quotes, "data":true gives true,
                    // "data":{"a":1} gives {"a":1}, and a missing or JSON-null data gives the
                    // empty string.
                    String text = data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    String msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
                    // If "code" is absent, body.get returns null and getAsInt throws a
                    // NullPointerException, which the catch below turns into code -1.
                    deliver(toastContext, showError, listener, body.get("code").getAsInt(), msg, text);
                } catch (RuntimeException e) {
                    deliver(toastContext, showError, listener, -1, String.valueOf(e.getMessage()), null);
                } finally {
                    // Closing in finally releases the connection even when parsing throws.
                    response.close();
                }
            }
        });
    }

    /**
     * Only code 0 counts as success. Any other code, -1 included, goes to onErrorResponse, and the
     * toast appears only when showError is set. Example: code 2 with msg "x" and showError false
     * shows nothing and calls onErrorResponse("x").
     */
    private void deliver(final Context toastContext, final boolean showError, final ResponseListener listener, final int code, final String msg, final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    listener.onResponse(data);
                } else {
                    if (showError) {
                        MyToash.ToashError(toastContext, msg);
                    }
                    listener.onErrorResponse(msg);
                }
            }
        });
    }

    /**
     * Both methods run on the main thread, so implementations may touch views directly.
     */
    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }
}
