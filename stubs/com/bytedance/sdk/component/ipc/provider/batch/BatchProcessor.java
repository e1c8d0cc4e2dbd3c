// Stand-in for the ad SDK's event-log core (not published): the host's uploader of event batches (the first
// commit's AdBidLoader implements it).
package com.bytedance.sdk.component.ipc.provider.batch;

import com.bytedance.sdk.component.ipc.provider.data.Request;

import java.util.List;

public interface BatchProcessor {
    void process(List<Request> requests, BatchCallback callback);
}
