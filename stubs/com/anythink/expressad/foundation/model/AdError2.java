// Stand-in for the AnyThink SDK's ad load error (the SDK is not served): a code and a message.
package com.anythink.expressad.foundation.model;

public class AdError2 {
    private final int code;
    private String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
