// Stand-in for the ad SDK's HTTP client (not published): the request under the name the image loader uses.
package com.bytedance.sdk.component.http.client;

public class HttpRequest extends Request {
    private HttpRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends Request.Builder {
        @Override
        public Builder url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public Builder get() {
            super.get();
            return this;
        }

        @Override
        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
