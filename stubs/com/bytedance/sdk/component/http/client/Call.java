// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: one request, run now or on the dispatcher's threads.
package com.bytedance.sdk.component.http.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class Call {
    private final ClientConfig config;
    private final Request request;

    Call(ClientConfig config, Request request) {
        this.config = config;
        this.request = request;
    }

    public Request request() {
        return request;
    }

    public Response2 execute() throws IOException {
        try {
            Response2 response = run();
            for (Failures interceptor : config.interceptors) {
                interceptor.onResponse(request, response);
            }
            return response;
        } catch (IOException e) {
            for (Failures interceptor : config.interceptors) {
                interceptor.onFailure(request, e);
            }
            throw e;
        }
    }

    public void enqueue(final Callback callback) {
        config.dispatcher.executor().execute(() -> {
            Response2 response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        });
    }

    private Response2 run() throws IOException {
        long sentAt = System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout((int) config.connectTimeoutMs);
            connection.setReadTimeout((int) config.readTimeoutMs);
            connection.setInstanceFollowRedirects(request.client == null || request.client.followRedirects);
            connection.setRequestMethod(request.method);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                if (request.body.contentType() != null) {
                    connection.setRequestProperty("Content-Type", request.body.contentType().toString());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes());
                }
            }
            int code = connection.getResponseCode();
            Headers headers = new Headers();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    for (String value : field.getValue()) {
                        headers.add(field.getKey(), value);
                    }
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            RequestHolder body = new RequestHolder(MediaType.parse(connection.getContentType()), bytes.toByteArray());
            return new Response2(code, connection.getResponseMessage(), headers, body, sentAt, System.currentTimeMillis(), config.extras);
        } finally {
            connection.disconnect();
        }
    }
}
