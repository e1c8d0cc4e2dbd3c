/*
 * Sends an optional string body and returns the reply as a String. Outgoing text is encoded with
 * the charset name returned by StringDecoder.decode. Incoming bytes are decoded with the charset
 * named by HeaderUtils.getCookieValue on the response headers. An unsupported charset becomes
 * error code 8 when reading the reply and null when building the body.
 */
package com.anythink.expressad.foundation.net.request;

import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;
import com.anythink.expressad.foundation.net.util.HeaderUtils;
import strings.StringDecoder;

import java.io.UnsupportedEncodingException;

/**
 * The default post of the String type
 */
public class StringRequest extends Request<String> {
    private static String tag;
    private String body;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    public StringRequest(int method, String url, String body, NetCallback<String> listener) {
        super(method, url, listener);
        this.body = body;
    }

    @Override
    public final NetResponse<String> parseNetworkResponse(NetRawResponse response) {
        try {
            // Empty response data decodes to an empty string, which is still a success.
            return NetResponse.success(new String(response.data, HeaderUtils.getCookieValue(response.headers)), response);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return NetResponse.error(new ErrorInfo(8, response));
        }
    }

    @Override
    public final byte[] getBody() {
        try {
            // A null body returns null, as does an unsupported charset, so both cases look the
            // same to the caller.
            if (this.body == null) {
                return null;
            }
            return this.body.getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

}
