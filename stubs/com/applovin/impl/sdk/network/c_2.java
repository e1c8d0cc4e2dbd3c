// Stand-in for the ad SDK's short-named HTTP request (AppLovin SDK, not served): HttpRequest as its
// short-named callers build it. F(sdk) gives the builder: da and dc the URL and the backup URL, db the
// method, j the query parameters (added to both URLs), k the headers, L the body, ad the empty response
// (a String one reads the body as text), gE the retry count, gG the retry delay; gF (the timeout), a
// (the encoding) and the flags aR to aW are kept by nothing here.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.n_2;

import java.util.Map;

import org.json.JSONObject;

public class c_2<T> extends HttpRequest<T> {

    public static <T> a_2<T> F(n_2 sdk) {
        return new a_2<>();
    }

    public static class a_2<T> extends HttpRequest.Builder<T> {
        private final c_2<T> request;
        private String url;
        private String backupUrl;
        private Map<String, String> params;

        a_2() {
            this(new c_2<>());
        }

        private a_2(c_2<T> request) {
            super(request);
            this.request = request;
        }

        public a_2<T> da(String url) {
            this.url = url;
            return this;
        }

        public a_2<T> dc(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public a_2<T> db(String method) {
            setMethod(method);
            return this;
        }

        public a_2<T> j(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public a_2<T> k(Map<String, String> headers) {
            setHeaders(headers);
            return this;
        }

        public a_2<T> L(JSONObject body) {
            setBody(body);
            return this;
        }

        public a_2<T> ad(T emptyResponse) {
            setEmptyResponse(emptyResponse);
            return this;
        }

        public a_2<T> gE(int retryCount) {
            setRetryCount(retryCount);
            return this;
        }

        public a_2<T> gF(long timeoutMillis) {
            return this;
        }

        public a_2<T> gG(long retryDelayMillis) {
            setRetryDelayMillis(retryDelayMillis);
            return this;
        }

        public a_2<T> a(com.applovin.impl.sdk.utils.o.a_2 encoding) {
            return this;
        }

        public a_2<T> aR(Boolean flag) {
            return this;
        }

        public a_2<T> aS(Boolean flag) {
            return this;
        }

        public a_2<T> aT(boolean flag) {
            return this;
        }

        public a_2<T> aU(boolean flag) {
            return this;
        }

        public a_2<T> aV(boolean flag) {
            return this;
        }

        public a_2<T> aW(boolean flag) {
            return this;
        }

        public c_2<T> Jd() {
            setPrimaryUrl(withParams(url, params));
            setFallbackUrl(withParams(backupUrl, params));
            build();
            return request;
        }
    }
}
