// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: a request: URL, method, headers, body and tag.
package com.bytedance.sdk.component.http.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    final String url;
    final HttpUrl httpUrl;
    final String method;
    final RequestBody body;
    final Map<String, String> headers;
    final HttpClient client;
    final Object tag;

    protected Request(Builder builder) {
        this.httpUrl = builder.httpUrl;
        this.url = builder.httpUrl != null ? builder.httpUrl.toString() : builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.headers = builder.headers;
        this.client = builder.client;
        this.tag = builder.tag;
    }

    public String getUrl() {
        return url;
    }

    public HttpUrl getHttpUrl() {
        return httpUrl;
    }

    public Object getTag() {
        return tag;
    }

    public static class Builder {
        private String url;
        private HttpUrl httpUrl;
        private String method = "GET";
        private RequestBody body;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private HttpClient client;
        private Object tag;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder httpUrl(HttpUrl httpUrl) {
            this.httpUrl = httpUrl;
            return this;
        }

        public Builder client(HttpClient client) {
            this.client = client;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder get() {
            method = "GET";
            body = null;
            return this;
        }

        public Builder post(RequestBody body) {
            method = "POST";
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
