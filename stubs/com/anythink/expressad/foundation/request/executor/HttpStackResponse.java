// Stand-in for the AnyThink SDK's open HTTP response (the SDK is not served): status, headers and body stream.
package com.anythink.expressad.foundation.request.executor;

import com.anythink.expressad.foundation.net.part.NameValuePair;

import java.io.InputStream;
import java.util.List;

public class HttpStackResponse {
    private final int statusCode;
    private final List<NameValuePair> headers;
    private final InputStream stream;

    public HttpStackResponse(int statusCode, List<NameValuePair> headers, InputStream stream) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.stream = stream;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final List<NameValuePair> getHeaders() {
        return headers;
    }

    public final InputStream getStream() {
        return stream;
    }
}
