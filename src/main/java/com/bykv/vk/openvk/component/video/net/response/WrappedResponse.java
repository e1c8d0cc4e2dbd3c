/*
 * Adapts the HTTP client's Response2 to AbstractResponse so the video cache can read status,
 * headers, body and content type in one form. The constructor copies every header name/value pair,
 * in order, into the inherited list, which getHeader and getHeaders then read. Status, success,
 * body and reason phrase are read from the wrapped response each time; these accessors expect a
 * non-null response.
 */
package com.bykv.vk.openvk.component.video.net.response;

import com.bykv.vk.openvk.component.video.cache.Manifest;
import com.bytedance.sdk.component.http.client.Headers;
import com.bytedance.sdk.component.http.client.Response2;
import strings.StringDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WrappedResponse extends AbstractResponse {

    private Response2 response;

    public WrappedResponse(Response2 response, RequestMeta request){
        this.response = response;
        this.headers = new ArrayList<>();
        // With a null response the header list stays empty rather than null, so findHeader and
        // getHeaders still work.
        if (response != null) {
            Headers hs = response.headers();
            if (hs != null) {
                for (int i = 0; i < hs.size(); i++) {
                    this.headers.add(new Manifest.Header2(hs.name(i), hs.value(i)));
                }
            }
        }
        this.request = request;
    }

    @Override
    public int getStatusCode() {
        return response.code();
    }

    @Override
    public String getHeader(String name, String defaultValue) {
        // Uses the inherited exact, case-sensitive lookup and returns the first matching header's
        // value.
        if (findHeader(name)!=null){
            return findHeader(name).value;
        }
        return defaultValue;
    }

    @Override
    public boolean isSuccessful() {
        // Counts only 2xx as success: 206 is true, while 304 and 404 are false.
        return response.code() >= 200 && response.code() < 300;
    }

    @Override
    public List<Manifest.Header2> getHeaders() {
        return headers;
    }

    @Override
    public InputStream getBody() {
        return response.body().byteStream();
    }

    @Override
    public String getReasonPhrase() {
        return getStatusMessage(response.code());
    }

    @Override
    public String getContentType() {
        // Falls back to a fixed decoded default when the response, its body or the body's content
        // type is missing.
        return response != null && response.body() != null && response.body().contentType() != null ? response.body().contentType().toString() : StringDecoder.decode("", "");
    }
}
