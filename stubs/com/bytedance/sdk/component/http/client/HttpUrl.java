// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: a URL built from its parts.
package com.bytedance.sdk.component.http.client;

import java.net.MalformedURLException;
import java.net.URL;

public final class HttpUrl {
    private final String url;

    private HttpUrl(String url) {
        this.url = url;
    }

    /** The URL, or null when it is not a valid one. */
    public URL toUrl() {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return url;
    }

    public static final class Builder {
        private String scheme = "http";
        private String host;
        private int port = -1;
        private String path = "";
        private final StringBuilder query = new StringBuilder();

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        /** Adds an already encoded query parameter. */
        public Builder addQueryParameter(String name, String value) {
            query.append(query.length() == 0 ? '?' : '&').append(name).append('=').append(value);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(scheme + "://" + host + (port < 0 ? "" : ":" + port) + "/" + path + query);
        }
    }
}
