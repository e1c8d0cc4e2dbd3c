// Stand-in for the ad SDK's event-log core (not published): the answer to one group of a batch and its events.
package com.bytedance.sdk.component.dispatch.thread;

import com.bytedance.sdk.component.ipc.provider.data.Request;

import java.util.List;

public class ResponseItem {
    private final BatchResponse response;
    private final List<Request> requests;

    public ResponseItem(BatchResponse response, List<Request> requests) {
        this.response = response;
        this.requests = requests;
    }

    public BatchResponse getResponse() {
        return response;
    }

    public List<Request> getRequests() {
        return requests;
    }
}
