/*
 * Sends a single event, made of an event type and a duration, as a JSON body in an asynchronous
 * POST built from the image loader's client request. The caller returns at once, the response is
 * ignored, and only a failed request is logged.
 */
package com.bytedance.sdk.openadsdk.core.report;

import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.request.AbstractCacheLoader;
import com.bytedance.sdk.component.net.request.PostRequest;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import strings.StringDecoder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * Builds the body with buildJson, points the request at a URL that AdUtils.buildUrl derives
     * from a decoded path, and enqueues it without waiting for any result.
     */
    public static void report(String eventType, long duration) {
        JSONObject json = buildJson(eventType, duration);
        PostRequest request = ImageLoaderManager.getInstance().getImageLoader().newClientRequest();
        request.setUrl(AdUtils.buildUrl(StringDecoder.decode("", "")));
        request.setBody(json.toString());
        request.enqueue(new DownloadListener2() {
            @Override
            public void onResponse(AbstractCacheLoader abstractCacheLoader, HttpResponse httpResponse) {
            }

            @Override
            public void onFailure(AbstractCacheLoader abstractCacheLoader, IOException e) {
                Logger2.logInfo(StringDecoder.decode("", ""), e.getMessage());
            }
        });
    }

    /**
     * Puts four entries: two fixed decoded values plus the event type and duration. A
     * JSONException is swallowed, so the caller gets whatever entries were added before it.
     */
    private static JSONObject buildJson(String eventType, long duration) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            result.put(StringDecoder.decode("", ""), eventType);
            result.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            result.put(StringDecoder.decode("", ""), duration);
        } catch (JSONException unused) {
        }
        return result;
    }
}
