// Stand-in for the AnyThink SDK's network error (the SDK is not served): an error code with the
// raw response it came with, thrown by the request executor and handed to the callbacks.
package com.anythink.expressad.foundation.core.net.error;

import com.anythink.expressad.foundation.request.executor.NetRawResponse;

public class ErrorInfo extends Exception {
    public final int errorCode;
    public final NetRawResponse response;
    public String message;

    public ErrorInfo(int errorCode, NetRawResponse response) {
        super("error " + errorCode);
        this.errorCode = errorCode;
        this.response = response;
        this.message = getMessage();
    }
}
