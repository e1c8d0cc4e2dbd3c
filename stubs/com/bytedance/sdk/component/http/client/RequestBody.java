// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: the body of a POST request.
package com.bytedance.sdk.component.http.client;

import java.nio.charset.StandardCharsets;

public final class RequestBody {
    public enum BodyType { STRING, BYTES }

    public final BodyType bodyType;
    private final MediaType contentType;
    public final byte[] bytes;
    private final String content;

    private RequestBody(MediaType contentType, byte[] bytes, String content, BodyType bodyType) {
        this.contentType = contentType;
        this.bytes = bytes;
        this.content = content;
        this.bodyType = bodyType;
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(contentType, content.getBytes(contentType == null ? StandardCharsets.UTF_8
                : contentType.charset(StandardCharsets.UTF_8)), content, BodyType.STRING);
    }

    public static RequestBody create(MediaType contentType, byte[] bytes) {
        return new RequestBody(contentType, bytes, null, BodyType.BYTES);
    }

    public MediaType contentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
