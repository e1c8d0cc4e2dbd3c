/*
 * Delivers a successful value, either a bitmap or raw bytes, to listeners through onSuccess. Each
 * result is built from the value, the network response's headers when a response exists, and the
 * fromCache flag. Like the error step, it answers every request parked under the same queue key
 * and then clears and removes that list, so one load serves all duplicates.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.NetworkResponse;
import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.component.image.core.Request;
import com.bytedance.sdk.component.image.core.ResultBuilder;

import java.util.List;
import java.util.Map;

import strings.StringDecoder;

/**
 * 结果处理类
 */
public class ResultHandler<T> extends BaseHandler {
    private T value;
    private NetworkResponse callback;
    private boolean fromCache;

    public ResultHandler(T value, NetworkResponse networkResponse, boolean fromCache) {
        this.value = value;
        this.callback = networkResponse;
        this.fromCache = fromCache;
    }

    /**
     * Headers are null for results built from cached data, because no response is attached.
     */
    private Map<String, String> getHeaders() {
        if (callback != null) {
            return callback.getHeaders();
        }
        return null;
    }

    @Override
    public void handle(Request request) {
        String key = request.getQueueKey();
        Map<String, List<Request>> map = request.getContext().getPendingRequests();
        List<Request> requests = map.get(key);
        if (requests == null) {
            // Without a pending list, only the current request is answered.
            deliver(request);
        } else {
            synchronized (requests) {
                for (Request r : requests) {
                    deliver(r);
                }
                requests.clear();
                map.remove(key);
            }
        }
    }

    private void deliver(Request request) {
        ResultListener listener = request.getListener();
        if (listener != null) {
            listener.onSuccess(new ResultBuilder().build(request, this.value, getHeaders(), fromCache));
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
