// Stand-in for the AnyThink SDK's request param encoder (the SDK is not served): URL-encodes the data.
package com.anythink.expressad.out;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {
    private static final UrlEncoder instance = new UrlEncoder();

    public static UrlEncoder getInstance() {
        return instance;
    }

    public String encode(String data, String url) {
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
