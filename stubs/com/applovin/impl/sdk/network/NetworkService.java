// Stand-in for the ad SDK's network service (AppLovin SDK, not served): sends a request over
// HttpURLConnection and hands the status and the body (JSON, text or XML) to the callback.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.task.TaskQueue;
import com.applovin.impl.sdk.utils.ResponseFormats;
import com.applovin.impl.sdk.utils.SearchViewModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * dispatch makes one attempt per call, counting it in the handler: it opens an HttpURLConnection
 * with 10-second connect and read timeouts, POSTs the JSON body when there is one and otherwise
 * GETs, ignoring the request's method and retry settings. It reads the body, or the error stream
 * for 400 and up, as UTF-8 and parses it by response format. A 2xx status goes to onSuccess and
 * any other status to onFailure with the raw text. A timeout fails with -1000 and any other
 * exception with -1, each with a null response. IH() returns the attempt count.
 */
public class NetworkService {
    public interface NetworkCallback<T> {
        void onSuccess(String requestUrl, T response, int statusCode);

        void onFailure(String requestUrl, int statusCode, String error, T fallbackResponse);
    }

    /** What one attempt of a request came to. */
    public static class NetworkResponseHandler {
        private int attempts;
        private long latencyMillis;

        public int getRetryCount() {
            return attempts;
        }

        public long IH() {
            return attempts;
        }

        public long getLatencyMillis() {
            return latencyMillis;
        }
    }

    private final Sdk sdk;

    public NetworkService(Sdk sdk) {
        this.sdk = sdk;
    }

    public void enqueue(Runnable task) {
        sdk.getTaskQueue().add(task, TaskQueue.TaskPriority.NORMAL);
    }

    @SuppressWarnings("unchecked")
    public <T> void dispatch(HttpRequest<T> request, NetworkResponseHandler state, NetworkCallback<T> callback) {
        long start = System.currentTimeMillis();
        state.attempts++;
        String url = request.getEndpoint();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            JSONObject body = request.getPostBody();
            connection.setRequestMethod(body != null ? "POST" : "GET");
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(in);
            state.latencyMillis = System.currentTimeMillis() - start;
            Object response = text;
            if (request.getResponseFormat() == ResponseFormats.ResponseFormat.JSON) {
                response = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } else if (request.getResponseFormat() == ResponseFormats.ResponseFormat.XML) {
                response = text.isEmpty() ? SearchViewModel.EMPTY : SearchViewModel.parse(text);
            }
            if (status / 100 == 2) {
                callback.onSuccess(url, (T) response, status);
            } else {
                callback.onFailure(url, status, text, (T) response);
            }
        } catch (java.net.SocketTimeoutException e) {
            state.latencyMillis = System.currentTimeMillis() - start;
            callback.onFailure(url, -1000, e.getMessage(), null);
        } catch (Exception e) {
            state.latencyMillis = System.currentTimeMillis() - start;
            callback.onFailure(url, -1, String.valueOf(e.getMessage()), null);
        }
    }

    /** dispatch as the short-named callers call it. */
    public <T> void a(HttpRequest<T> request, NetworkResponseHandler state, b_2.d_2<T> callback) {
        dispatch(request, state, new NetworkCallback<T>() {
            @Override
            public void onSuccess(String requestUrl, T response, int statusCode) {
                callback.a(requestUrl, response, statusCode);
            }

            @Override
            public void onFailure(String requestUrl, int statusCode, String error, T fallbackResponse) {
                callback.a(requestUrl, statusCode, error, fallbackResponse);
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
