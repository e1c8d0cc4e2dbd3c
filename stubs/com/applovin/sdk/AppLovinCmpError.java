// Stand-in for the ad SDK's CMP error (AppLovin SDK, not served): its kind and message.
package com.applovin.sdk;

public class AppLovinCmpError {
    public enum Code {
        INTEGRATION_ERROR
    }

    private final Code code;
    private final String message;

    public AppLovinCmpError(Code code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
