/*
 * Performs a plain GET through the SDK's shared HTTP client for a RequestMeta and wraps the result
 * as an AbstractResponse. Request headers are copied across with empty keys skipped and null
 * values sent as empty strings. Any failure, including an IOException from the call, is caught and
 * turned into a null return, so callers must check for null rather than rely on the declared
 * exception.
 */
package com.bykv.vk.openvk.component.video.net.response;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.SdkContext;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.Response2;
import strings.StringDecoder;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class HttpFetcher implements Fetcher {
    private ClientConfig client = null;

    public HttpFetcher() {
        // The client is taken once at construction; a fetcher keeps using it even if the SDK
        // context later supplies another.
        this.client = SdkContext.getHttpClient();
    }

    @Override
    public AbstractResponse fetch(RequestMeta request) throws IOException {
        Request.Builder b = new Request.Builder();
        try {
            Map<String, String> hs = request.headers;
            if (hs != null) {
                Set<Map.Entry<String, String>> entries = hs.entrySet();
                for (Map.Entry<String, String> e : entries) {
                    String key = e.getKey();
                    // Null or empty header names are skipped because a header needs a name; the
                    // remaining entries are still sent.
                    if (TextUtils.isEmpty(key)) continue;
                    String v = e.getValue();
                    if (v == null) v = "";
                    b.addHeader(key, v);
                }
            }
            Request request1 = b.url(request.url).get().build();
            // Runs synchronously, so fetch blocks the calling thread until the response headers
            // arrive or the call fails.
            final Response2 response2 = client.newCall(request1).execute();
            VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), response2.code());
            return new WrappedResponse(response2, request);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
