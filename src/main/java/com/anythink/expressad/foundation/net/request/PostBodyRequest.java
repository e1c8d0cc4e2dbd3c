/*
 * Base for requests that carry a string body. The body is stored once at construction, and getBody
 * encodes it with the charset name returned by StringDecoder.decode. Subclasses supply response
 * parsing. The two constructors differ only in passing an extra boolean on to Request.
 */
package com.anythink.expressad.foundation.net.request;

import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.Request;
import strings.StringDecoder;

import java.io.UnsupportedEncodingException;

/**
 * The basic request has a body of the request
 */
public abstract class PostBodyRequest<T> extends Request<T> {
    private static String tag;
    private final String body;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    public PostBodyRequest(int method, String url, String body, NetCallback<T> listener) {
        super(method, url, listener);
        this.body = body;
    }

    public PostBodyRequest(int method, String url, String body, NetCallback<T> listener, boolean useSecCookie) {
        super(method, url, listener, useSecCookie);
        this.body = body;
    }

    /**
     * 从请求正文的实现
     */
    @Override
    public final byte[] getBody() {
        try {
            if (this.body == null) {
                return null;
            }
            // A null body gives null, and an unsupported charset also gives null, so callers see
            // the two cases the same way.
            return this.body.getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
