/*
 * Collapses concurrent requests that share a queue key. Each request is appended to the shared
 * pending list for that key, and only the one that finds the list empty goes on to dispatch. The
 * others wait, and the result or error step later notifies every request in the list and removes
 * it.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.core.Request;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public class RequestQueueHandler extends BaseHandler {
    @Override
    public void handle(Request request) {
        String key = request.getQueueKey();
        Map<String, List<Request>> map = request.getContext().getPendingRequests();
        List<Request> requests = null;
        // Creating the list under the map's lock stops two concurrent first requests from each
        // installing their own list for the same key.
        synchronized (map) {
            requests = map.get(key);
            if (requests == null) {
                requests = new LinkedList<>();
                map.put(key, requests);
            }
        }
        synchronized (requests) {
            requests.add(request);
            // Putting the list back re-registers it if a finished request cleared and removed it
            // between the two locks. In that case the list holds only this request, so this
            // request dispatches.
            map.put(key, requests);
            // only the first request for a key is dispatched; later ones wait for its result
            if (requests.size() <= 1) {
                request.nextStep(new DispatchHandler());
            }
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
