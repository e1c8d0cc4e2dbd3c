// Stand-in for the ad SDK's bridge error (not published): an error with a code for the page.
package com.bytedance.sdk.component.bridge;

public class BridgeException extends Exception {
    public final int code;

    public BridgeException(int code) {
        this.code = code;
    }

    public BridgeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
