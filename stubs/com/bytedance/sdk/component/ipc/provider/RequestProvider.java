// Stand-in for the ad SDK's event-log core (not published): the host's network uploader that the dispatch thread sends
// a batch through when no batch uploader is set.
package com.bytedance.sdk.component.ipc.provider;

import com.bytedance.sdk.component.dispatch.thread.BatchResponse;
import com.bytedance.sdk.component.ipc.provider.data.Request;

import java.util.List;

import org.json.JSONObject;

public interface RequestProvider {
    BatchResponse send(List<Request> requests);

    BatchResponse sendJson(JSONObject payload);
}
