/*
 * Defines the common shape of an HTTP response for the video cache: status, success test, headers,
 * body stream, reason phrase and content type, which subclasses supply. Subclasses fill the shared
 * headers list and request field, and the concrete helpers here read them: findHeader scans the
 * list, getHeader in subclasses can build on it, and getStatusMessage maps a numeric status code
 * to the text used as a reason phrase. The protocol string is fixed for every response.
 */
package com.bykv.vk.openvk.component.video.net.response;

import com.bykv.vk.openvk.component.video.cache.Manifest;
import strings.StringDecoder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public abstract class AbstractResponse {
    /**
     * Set by subclasses (for example in a constructor); findHeader returns null while this is
     * still null or empty.
     */
    public List<Manifest.Header2> headers;
    /**
     * The request that produced this response, returned unchanged by getRequest.
     */
    public RequestMeta request;
public abstract int getStatusCode();
    /**
     * Subclasses decide which status codes count as success; WrappedResponse accepts 200 to 299.
     */
    public abstract boolean isSuccessful();


    public abstract List<Manifest.Header2> getHeaders();

    public abstract InputStream getBody();

    public abstract String getReasonPhrase();

    public abstract String getContentType();

    /**
     * Returns defaultValue when no header matches; the shown subclass does the lookup through
     * findHeader, so matching is exact.
     */
    public abstract String getHeader(String name, String defaultValue);

    /**
     * Always reports "http/1.1", whatever the underlying client actually negotiated.
     */
    public String getProtocol() {
        return "http/1.1";
    }

    public RequestMeta getRequest() {
        return request;
    }
    /**
     * Linear scan that returns the first header whose key equals name exactly; the match is
     * case-sensitive, so "Content-Type" does not match "content-type".
     */
    public Manifest.Header2 findHeader(String name){
        if (name == null) {
            return null;
        }
        // Duplicate keys are allowed in the list, but only the earliest one is ever returned.
        if (headers != null && headers.size() > 0) {
            for (Manifest.Header2 h : headers) {
                if (name.equals(h.key)) {
                    return h;
                }
            }

        }
        return null;
    }
    /**
     * Maps status codes to reason text by trying one switch per status class in turn: 2xx first,
     * then 3xx, 4xx and 5xx, each in the default branch of the previous one.
     */
    public String getStatusMessage(int statusCode) {
        // Stays the empty string for any code no case lists, such as 100, 207, 418 or 599.
        String msg = "";
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK /* 200 */:
                msg = StringDecoder.decode("", "");
                break;
            case 201:
                msg = StringDecoder.decode("", "");
                break;
            case 202:
                msg = StringDecoder.decode("", "");
                break;
            case 203:
                msg = StringDecoder.decode("", "");
                break;
            case HttpURLConnection.HTTP_NO_CONTENT /* 204 */:
                msg = StringDecoder.decode("", "");
                break;
            case 205:
                msg = StringDecoder.decode("", "");
                break;
            case HttpURLConnection.HTTP_PARTIAL /* 206 */:
                msg = StringDecoder.decode("", "");
                break;
            // Reached for every code not in 200 to 206, including all 3xx, 4xx and 5xx codes,
            // which the nested switches below handle.
            default:
                switch (statusCode) {
                    case HttpURLConnection.HTTP_MULT_CHOICE /* 300 */:
                        msg = StringDecoder.decode("", "");
                        break;
                    case HttpURLConnection.HTTP_MOVED_PERM /* 301 */:
                        msg = StringDecoder.decode("", "");
                        break;
                    case HttpURLConnection.HTTP_MOVED_TEMP /* 302 */:
                        msg = StringDecoder.decode("", "");
                        break;
                    case HttpURLConnection.HTTP_SEE_OTHER /* 303 */:
                        msg = StringDecoder.decode("", "");
                        break;
                    case HttpURLConnection.HTTP_NOT_MODIFIED /* 304 */:
                        msg = StringDecoder.decode("", "");
                        break;
                    case HttpURLConnection.HTTP_USE_PROXY /* 305 */:
                        msg = StringDecoder.decode("", "");
                        break;
                    default:
                        // 306 and other unlisted 3xx codes fall through here as well, and end up
                        // with the empty message.
                        switch (statusCode) {
                            case HttpURLConnection.HTTP_BAD_REQUEST /* 400 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED /* 401 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_PAYMENT_REQUIRED /* 402 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_FORBIDDEN /* 403 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND /* 404 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_BAD_METHOD /* 405 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_NOT_ACCEPTABLE /* 406 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_PROXY_AUTH /* 407 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_CLIENT_TIMEOUT /* 408 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_CONFLICT /* 409 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_GONE /* 410 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_LENGTH_REQUIRED /* 411 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_PRECON_FAILED /* 412 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_ENTITY_TOO_LARGE /* 413 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_REQ_TOO_LONG /* 414 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            case HttpURLConnection.HTTP_UNSUPPORTED_TYPE /* 415 */:
                                msg = StringDecoder.decode("", "");
                                break;
                            default:
                                // 5xx switch; codes 500 to 505 each get their own text, 506 and
                                // above do not.
                                switch (statusCode) {
                                    case 500:
                                        msg = StringDecoder.decode("", "");
                                        break;
                                    case HttpURLConnection.HTTP_NOT_IMPLEMENTED /* 501 */:
                                        msg = StringDecoder.decode("", "");
                                        break;
                                    case 502:
                                        msg = StringDecoder.decode("", "");
                                        break;
                                    case HttpURLConnection.HTTP_UNAVAILABLE /* 503 */:
                                        msg = StringDecoder.decode("", "");
                                        break;
                                    case 504:
                                        msg = StringDecoder.decode("", "");
                                        break;
                                    case HttpURLConnection.HTTP_VERSION /* 505 */:
                                        msg = StringDecoder.decode("", "");
                                        break;
                                }
                        }
                }
        }
        // A single exit point, so every branch, matched or not, returns a non-null string.
        return msg;
}
}
