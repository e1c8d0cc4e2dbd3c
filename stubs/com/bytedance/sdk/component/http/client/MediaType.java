// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: a content type such as "text/plain; charset=utf-8".
package com.bytedance.sdk.component.http.client;

import java.nio.charset.Charset;
import java.util.Locale;

public final class MediaType {
    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    public static MediaType parse(String value) {
        return value == null ? null : new MediaType(value);
    }

    public Charset charset(Charset fallback) {
        int at = value.toLowerCase(Locale.ROOT).indexOf("charset=");
        if (at < 0) {
            return fallback;
        }
        try {
            return Charset.forName(value.substring(at + 8).split(";")[0].trim().replace("\"", ""));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
