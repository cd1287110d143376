/*
 * Sends GET and POST requests through one shared OkHttpClient and reports each outcome through a
 * two-method callback. A 2xx reply passes its body to onSuccess; any other status passes the code
 * and body to onFailure; a request that got no reply passes the exception text to onFailure. The
 * client field is package-visible and not final, so code in this package can swap it, and requests
 * already enqueued keep the client they were created on.
 */
package com.lorriria.hsjx.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs requests on one OkHttpClient; the reply arrives on OkHttp's thread.
 */
public class BaseHttp {

    static OkHttpClient client = new OkHttpClient();

    public interface RequestCallback {
        void onSuccess(String result);

        void onFailure(String error);
    }

    public static void okhttpRequest(String url, RequestCallback callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    public static void okhttpRequestPost(String url, RequestBody body, RequestCallback callback) {
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    private static void enqueue(Request request, final RequestCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read before the status is checked so the failure text can
                    // include it, for example a 500 with body "down" becomes "500 down"; the
                    // finally block closes the response even if a callback throws.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(response.code() + " " + body);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
