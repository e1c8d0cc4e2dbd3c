// Stand-in for the AnyThink SDK's file request helper (the SDK is not served): queues a file
// download to the given file on the request queue.
package com.anythink.expressad.foundation.support.net.request;

import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.RequestQueue;
import com.anythink.expressad.foundation.net.request.FileDownloadRequest;

import java.io.File;

public class RequestCache {
    private RequestQueue queue;

    public RequestCache(RequestQueue queue) {
        this.queue = queue;
    }

    @SuppressWarnings("unchecked")
    public void upload(File file, String url, NetCallback callback) {
        FileDownloadRequest request = new FileDownloadRequest(file, url);
        request.setListener(callback);
        queue.add(request);
    }

    public void stop() {
        queue = null;
    }
}
