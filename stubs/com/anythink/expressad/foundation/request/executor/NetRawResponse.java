// Stand-in for the AnyThink SDK's raw network response (the SDK is not served): status, body and headers.
package com.anythink.expressad.foundation.request.executor;

import com.anythink.expressad.foundation.net.part.NameValuePair;

import java.util.List;

public class NetRawResponse {
    public final int statusCode;
    public final byte[] data;
    public final List<NameValuePair> headers;

    public NetRawResponse(int statusCode, byte[] data, List<NameValuePair> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
