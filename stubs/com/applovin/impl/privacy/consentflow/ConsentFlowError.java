// Stand-in for the ad SDK's consent flow error (AppLovin SDK, not served): a code and a message.
package com.applovin.impl.privacy.consentflow;

public class ConsentFlowError {
    public static final int ERROR = -1;

    private final int code;
    private final String message;

    public ConsentFlowError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
