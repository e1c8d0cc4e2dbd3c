// Stand-in for the ad SDK's HTTP request description (AppLovin SDK, not served): URLs, body, headers
// and the retry rules its network task follows.
package com.applovin.impl.sdk.network;

import android.net.Uri;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.ResponseFormats;
import com.applovin.impl.sdk.utils.SearchViewModel;

import java.util.Map;

import org.json.JSONObject;

/**
 * A mutable request description whose Builder writes straight into one HttpRequest and returns
 * that same object from build(), so builder calls made after build() still change it. builder(Sdk)
 * ignores its argument. setEmptyResponse picks the response format from the empty value's type (a
 * SearchViewModel gives XML, a String gives STRING, anything else or null gives JSON).
 * setTimeoutMillis, setCacheable, setQueryParams, endpoint, compressBody, totalTimeoutMillis,
 * persistent and encoded keep nothing. One retryOnFailure flag answers all three retry questions,
 * and backoff is never exponential. withParams returns the address unchanged when it or the map is
 * null.
 */
public class HttpRequest<T> {
    private String endpoint;
    private String fallbackEndpoint;
    private String backupUrl;
    private Map<String, String> headers;
    private JSONObject body;
    private String method;
    private Map<String, String> parameters;
    private boolean retryOnFailure;
    private int retriesLeft;
    private long retryDelayMillis;
    private ResponseFormats.ResponseFormat responseFormat = ResponseFormats.ResponseFormat.JSON;

    public static <T> Builder<T> builder(Sdk sdk) {
        return new Builder<>();
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /** The address with the query parameters added (none: the address as it is). */
    static String withParams(String address, Map<String, String> params) {
        if (address == null || params == null) {
            return address;
        }
        Uri.Builder builder = Uri.parse(address).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    public static class Builder<T> {
        private final HttpRequest<T> request;

        public Builder() {
            this(new HttpRequest<>());
        }

        protected Builder(HttpRequest<T> request) {
            this.request = request;
        }

        public Builder<T> setPrimaryUrl(String url) {
            request.endpoint = url;
            return this;
        }

        public Builder<T> setUrl(String url) {
            return setPrimaryUrl(url);
        }

        public Builder<T> setEmptyResponse(T emptyResponse) {
            request.responseFormat = emptyResponse instanceof SearchViewModel ? ResponseFormats.ResponseFormat.XML
                    : emptyResponse instanceof String ? ResponseFormats.ResponseFormat.STRING : ResponseFormats.ResponseFormat.JSON;
            return this;
        }

        public Builder<T> setTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public Builder<T> setCacheable(boolean cacheable) {
            return this;
        }

        public Builder<T> setFallbackUrl(String url) {
            request.fallbackEndpoint = url;
            return this;
        }

        public Builder<T> setHeaders(Map<String, String> headers) {
            request.headers = headers;
            return this;
        }

        public Builder<T> setBody(JSONObject body) {
            request.body = body;
            return this;
        }

        public Builder<T> setMethod(String method) {
            request.method = method;
            return this;
        }

        public Builder<T> setRetryOnFailure(Boolean retryOnFailure) {
            request.retryOnFailure = retryOnFailure != null && retryOnFailure;
            return this;
        }

        public Builder<T> setQueryParams(JSONObject params) {
            return this;
        }

        public Builder<T> setRetryCount(int count) {
            request.retriesLeft = count;
            return this;
        }

        public Builder<T> setRetryDelayMillis(long delayMillis) {
            request.retryDelayMillis = delayMillis;
            return this;
        }

        public Builder<T> setResponseFormat(ResponseFormats.ResponseFormat format) {
            request.responseFormat = format;
            return this;
        }

        /** The request's name in the SDK's records: not kept here. */
        public Builder<T> endpoint(String endpoint) {
            return this;
        }

        /** Whether the body is sent compressed: it is sent as it is here. */
        public Builder<T> compressBody(boolean compress) {
            return this;
        }

        /** The time all tries together may take: each try's own timeout bounds it here. */
        public Builder<T> totalTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public Builder<T> url(String url) {
            return setPrimaryUrl(url);
        }

        public Builder<T> httpMethod(String method) {
            return setMethod(method);
        }

        /** The URL's query parameters. */
        public Builder<T> parameters(Map<String, String> parameters) {
            request.parameters = parameters;
            return this;
        }

        public Builder<T> body(Map<String, Object> body) {
            return setBody(new JSONObject(body));
        }

        /** Whether the request outlives the app's process: no request is stored here. */
        public Builder<T> persistent(boolean persistent) {
            return this;
        }

        /** Whether the SDK encodes the request: its encoding can't be had, so none is applied. */
        public Builder<T> encoded(boolean encoded) {
            return this;
        }

        public HttpRequest<T> build() {
            return request;
        }
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getFallbackEndpoint() {
        return fallbackEndpoint;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JSONObject getPostBody() {
        return body;
    }

    public ResponseFormats.ResponseFormat getResponseFormat() {
        return responseFormat;
    }

    public int getRetriesLeft() {
        return retriesLeft;
    }

    public void setRetryCount(int count) {
        retriesLeft = count;
    }

    public long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public boolean isRetryOnNoConnection() {
        return retryOnFailure;
    }

    public boolean isRetryOnTimeout() {
        return retryOnFailure;
    }

    public boolean isRetryOnServerError() {
        return retryOnFailure;
    }

    public boolean isExponentialBackoff() {
        return false;
    }

    public int getBackoffExponent() {
        return 0;
    }
}
