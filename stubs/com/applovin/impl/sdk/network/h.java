// Stand-in for the ad SDK's postback request under its short name (AppLovin SDK, not served): the URL to
// call and the flag its builder takes, built as JB().dh(url).aX(flag).JD().
package com.applovin.impl.sdk.network;

public class h {
    private String url;
    private boolean flag;

    public static Builder JB() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private final h request = new h();

        public Builder dh(String url) {
            request.url = url;
            return this;
        }

        public Builder aX(boolean flag) {
            request.flag = flag;
            return this;
        }

        public h JD() {
            return request;
        }
    }
}
