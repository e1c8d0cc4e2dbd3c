// Stand-in for the ad SDK's network layer (not published): told of a request's response, progress, success or failure.
package com.bytedance.sdk.component.net.callback;

import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.request.AbstractCacheLoader;

import java.io.IOException;

public abstract class DownloadListener2 {
    public void onResponse(AbstractCacheLoader loader, HttpResponse response) {
    }

    public void onSuccess(AbstractCacheLoader loader, HttpResponse response) {
    }

    public void onProgress(AbstractCacheLoader loader, long current, long total) {
    }

    public abstract void onFailure(AbstractCacheLoader loader, IOException e);
}
