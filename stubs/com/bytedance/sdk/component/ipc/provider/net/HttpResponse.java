// Stand-in for the ad SDK's event-log core (not published): the answer to an HttpConnection: status code and message.
package com.bytedance.sdk.component.ipc.provider.net;

public class HttpResponse {
    private final int code;
    private final String message;

    public HttpResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
