// Stand-in for the ad SDK's error (AppLovin SDK, not served): a code and a message.
package com.applovin.impl.sdk;

public class AppLovinError {
    /** No ad to serve (HTTP 204). */
    public static final AppLovinError NO_FILL = new AppLovinError(204, "No Fill");

    private final int code;
    private final String message;

    public AppLovinError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
