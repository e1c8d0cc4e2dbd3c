// Stand-in for the ad SDK's network layer (not published): what the request classes share: the client, the URL, a tag and headers.
package com.bytedance.sdk.component.net.request;

import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Request;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractCacheLoader {
    protected final ClientConfig clientConfig;
    /** The same client under the name some request classes use. */
    protected final ClientConfig client;
    protected String url;
    /** Whether a text response also keeps its raw bytes. */
    protected boolean keepRawBytes;
    private String tag;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public AbstractCacheLoader(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        this.client = clientConfig;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHeaders(String name, String value) {
        addHeader(name, value);
    }

    protected void applyHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
    }

    protected void addHeaders(Request.Builder builder) {
        applyHeaders(builder);
    }
}
