// Stand-in for the ad SDK's network layer (not published): the outcome of a request: status, headers, body, timing and any downloaded file.
package com.bytedance.sdk.component.net;

import java.io.File;
import java.util.Map;

public class HttpResponse {
    private final boolean success;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;
    private final long sentAtMillis;
    private final long receivedAtMillis;
    private File file;
    private byte[] bodyBytes;
    private Object extra;

    public HttpResponse(boolean success, int code, String message, Map<String, String> headers, String body,
                        long sentAtMillis, long receivedAtMillis) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentAtMillis = sentAtMillis;
        this.receivedAtMillis = receivedAtMillis;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSuccessful() {
        return success;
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

    public String getBody() {
        return body;
    }

    public long getDuration() {
        return receivedAtMillis - sentAtMillis;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void close() {
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
