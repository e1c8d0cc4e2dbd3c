// Stand-in for the ad SDK's image loader core (not published): the request the loader hands its HTTP client (pangle-components).
package com.bytedance.sdk.component.network;

import java.util.Map;

public class HttpRequest {
    private final String url;
    private final Map<String, String> headers;
    private final Object extras;

    public HttpRequest(String url, Map<String, String> headers, Object extras) {
        this.url = url;
        this.headers = headers;
        this.extras = extras;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
