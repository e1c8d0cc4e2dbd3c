// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: per-request client settings (whether redirects are followed).
package com.bytedance.sdk.component.http.client;

public final class HttpClient {
    final boolean followRedirects;

    private HttpClient(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public static final class Builder {
        private boolean followRedirects;

        public Builder followRedirects() {
            followRedirects = true;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(followRedirects);
        }
    }
}
