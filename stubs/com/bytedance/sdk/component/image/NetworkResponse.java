// Stand-in for the ad SDK's image loader core (not published): one HTTP answer: code, message, headers, body (the bytes, or the failure) and timing stats (pangle-components).
package com.bytedance.sdk.component.image;

import java.util.Map;

public class NetworkResponse {
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final Object body;
    private final Object stats;

    public NetworkResponse(int code, String message, Map<String, String> headers, Object body, Object stats) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.stats = stats;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Object getBody() {
        return body;
    }

    public Object getStats() {
        return stats;
    }
}
