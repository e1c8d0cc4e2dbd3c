// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: the body of a response, read once.
package com.bytedance.sdk.component.http.client;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class RequestHolder implements Closeable {
    private final MediaType contentType;
    private final byte[] bytes;

    RequestHolder(MediaType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public MediaType contentType() {
        return contentType;
    }

    public long contentLength() {
        return bytes.length;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String string() {
        return new String(bytes, contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8));
    }

    public InputStream byteStream() {
        return new ByteArrayInputStream(bytes);
    }

    /** The body is held in memory: nothing to release. */
    @Override
    public void close() {
    }
}
