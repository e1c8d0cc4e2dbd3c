/*
 * Builds a GET request from an address and optional headers, enqueues it on one shared OkHttp
 * client and reports success, failure or cancelling to a ParseResultCallback from OkHttp's worker
 * thread, not the main thread.
 */
package network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import parser.ClientFactory;

/**
 * Fetches an address with the given headers off the main thread and hands the body to the callback.
 */
public final class RequestSender {
    public final OkHttpClient client = (OkHttpClient) ClientFactory.instance.invoke();

    public final void send(String url, Map<String, String> headers, ParseResultCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null or empty name or a null value are skipped, since OkHttp
                // rejects them; a repeated name keeps the last value.
                if (header.getKey() != null && !header.getKey().isEmpty() && header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (call.isCanceled()) {
                    callback.onCanceled();
                } else {
                    // A failure without a message is reported as the text "null".
                    callback.onFailed(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body reports the status code as text, such as
                    // "404".
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailed(String.valueOf(response.code()));
                    } else {
                        // The extra value is the address of the request that produced this
                        // response, which after redirects is the final one.
                        callback.onSuccess(body.string(), response.request().url().toString());
                    }
                }
            }
        });
    }

    /**
     * Nested holder initialized on first use, creating the single shared sender then.
     */
    public static final class Holder {
        public static final RequestSender INSTANCE = new RequestSender();
    }
}
