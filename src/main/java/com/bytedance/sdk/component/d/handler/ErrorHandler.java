/*
 * Final step for a failed request: it records an ErrorResult on the request and reports the code,
 * message and cause through onFailure. Every request parked under the same queue key is notified
 * and then dropped from the pending map. This way, duplicates get the leading request's failure
 * without running their own loads.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.component.image.core.ErrorResult;
import com.bytedance.sdk.component.image.core.Request;

import java.util.List;
import java.util.Map;

import strings.StringDecoder;

/**
 * 错误处理类
 */
public class ErrorHandler extends BaseHandler {
    private int code;
    private String message;
    private Throwable cause;

    public ErrorHandler(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    private void notifyListener(Request request) {
        ResultListener listener = request.getListener();
        if (listener != null) {
            listener.onFailure(code, message, cause);
        }
    }

    @Override
    public void handle(Request request) {
        // Only the request that ran the chain gets the ErrorResult stored; the waiting requests
        // only receive the listener callback.
        request.setError(new ErrorResult(code, message, cause));
        String key = request.getQueueKey();
        Map<String, List<Request>> map = request.getContext().getPendingRequests();
        List<Request> requests = map.get(key);
        if (requests != null) {
            synchronized (requests) {
                for (Request r : requests) {
                    notifyListener(r);
                }
                requests.clear();
                map.remove(key);
            }
        } else {
            // With no pending list under the key, only this request's listener is told.
            notifyListener(request);
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
