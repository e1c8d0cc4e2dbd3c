// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: a response with its status, headers, body and timing.
package com.bytedance.sdk.component.http.client;

import java.io.Closeable;

public final class Response2 implements Closeable {
    private final int code;
    private final String message;
    private final Headers headers;
    private final RequestHolder body;
    private final long sentAt;
    private final long receivedAt;
    private final Object extra;

    Response2(int code, String message, Headers headers, RequestHolder body, long sentAt, long receivedAt, Object extra) {
        this.extra = extra;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentAt = sentAt;
        this.receivedAt = receivedAt;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public Headers headers() {
        return headers;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String header(String name, String fallback) {
        String value = headers.get(name);
        return value == null ? fallback : value;
    }

    public RequestHolder body() {
        return body;
    }

    public long sentRequestAtMillis() {
        return sentAt;
    }

    public long receivedResponseAtMillis() {
        return receivedAt;
    }

    public long requestTime() {
        return sentAt;
    }

    public long responseTime() {
        return receivedAt;
    }

    /** The client's extras. */
    public Object extra() {
        return extra;
    }

    @Override
    public void close() {
    }
}
