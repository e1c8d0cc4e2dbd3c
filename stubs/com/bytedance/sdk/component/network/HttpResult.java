// Stand-in for the ad SDK's image loader (not published): a fetch result with code, data, error and headers.
package com.bytedance.sdk.component.network;

import com.bytedance.sdk.component.loader.NetworkResponse;

import java.util.Map;

public class HttpResult<T> implements NetworkResponse {
    private final int code;
    private final T data;
    private final String errorMessage;
    private final Map<String, String> headers;

    public HttpResult(int code, T data, String errorMessage, Map<String, String> headers) {
        this.code = code;
        this.data = data;
        this.errorMessage = errorMessage;
        this.headers = headers;
    }

    private com.bytedance.sdk.component.image.network.RequestTiming timing;

    /** A failed fetch: its code, the error as its data and a message. */
    public HttpResult(int code, T error, String errorMessage) {
        this(code, error, errorMessage, null);
    }

    public void setTiming(com.bytedance.sdk.component.image.network.RequestTiming timing) {
        this.timing = timing;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
