/*
 * Sends GET requests through the inherited clientConfig to the url held by the base class, either
 * exactly as given or rebuilt with extra query parameters. enqueue reports through a
 * DownloadListener2 callback, while execute blocks and returns the result. Both build the request
 * the same way. Both turn the reply into an HttpResponse holding the success flag, status,
 * message, a header map, the whole body as a string, and the send and receive times. Parameters
 * added with putParam stay in one map that both methods read and extend.
 */
package com.bytedance.sdk.component.net.request;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.Call;
import com.bytedance.sdk.component.http.client.Callback;
import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Headers;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.bytedance.sdk.component.http.client.HttpUrl;
import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.RequestHolder;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.utils.Logger2;

import strings.Strings;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * UrlRequest实现类，将查询参数拼接到url后发起请求
 */
public class UrlRequest extends AbstractCacheLoader {
    /**
     * Both clients are shared by every instance. defaultClient follows redirects and is what each
     * request uses through the client field, while noRedirectClient is built without that option.
     */
    public final static HttpClient defaultClient = new HttpClient.Builder().followRedirects().build();
    public final static HttpClient noRedirectClient = new HttpClient.Builder().build();
    private HttpClient client = defaultClient;
    private boolean rawUrl = false;
    /**
     * The map persists across calls, and during a rebuild the url's own query parameters are
     * written into it as well.
     */
    private Map<String, String> queryParams = new HashMap<>();

    public UrlRequest(ClientConfig client) {
        super(client);
    }

    /**
     * A null key is logged and dropped, while a null value is kept and later sent as an empty
     * string. Putting the same key twice keeps the last value.
     */
    public void putParam(String k, String v) {
        if (k == null) {
            Logger2.warn(Strings.decode("", "")
                    , Strings.decode("", ""));
            return;
        }
        this.queryParams.put(k, v);
    }

    /**
     * When true, the url is sent unchanged and putParam values are not added.
     */
    public void setRawUrl(boolean isRawUrl) {
        rawUrl = isRawUrl;
    }

    /**
     * Any error while building or queuing the request reaches the listener through onFailure, just
     * as a failed call does.
     */
    public void enqueue(final DownloadListener2 listener) {
        try {
            Request.Builder builder = new Request.Builder();
            if (rawUrl) {
                builder.url(url);
            } else {
                HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
                Uri uri = Uri.parse(url);
                httpUrlBuilder.scheme(uri.getScheme());
                httpUrlBuilder.host(uri.getHost());
                // Uri reports -1 when the url names no port, so the port is set only when one is
                // given.
                if (uri.getPort() > 0) httpUrlBuilder.port(uri.getPort());
                String encodePath = uri.getEncodedPath(); // 避免二次urlencode
                if (!TextUtils.isEmpty(encodePath)) {
                    // One leading character is dropped when the path starts with the checked
                    // prefix; otherwise the path is used as it is.
                    httpUrlBuilder.path(encodePath.startsWith(Strings.decode("", ""))
                            ? encodePath.substring(1) : encodePath);
                }

                // The url's own parameters overwrite same-named putParam entries, and only the
                // first value of a repeated name is kept. For example, a url ending in "?a=1"
                // combined with putParam("a", "2") sends a=1.
                Set<String> qkSet = uri.getQueryParameterNames();
                if (qkSet != null && qkSet.size() > 0) {
                    for (String name : qkSet) {
                        queryParams.put(name, uri.getQueryParameter(name));
                    }
                }

                // Entries come out in HashMap order, so parameter order is not preserved, and
                // empty keys are skipped.
                for (Map.Entry<String, String> queryParam : queryParams.entrySet()) {
                    String key = queryParam.getKey();
                    String value = queryParam.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        httpUrlBuilder.addQueryParameter(
                                URLEncoder.encode(key, Strings.decode("", "")),
                                URLEncoder.encode(value == null ? "" : value, Strings.decode("", ""))
                        );
                    }
                }
                builder.httpUrl(httpUrlBuilder.build());
            }
            // Headers, the redirect-following client and the tag are attached last, and get()
            // makes this a GET request.
            addHeaders(builder);
            builder.client(client);
            builder.tag(getTag());
            Request okHttpRequest = builder.get().build();

            clientConfig.newCall(okHttpRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) {
                        listener.onFailure(UrlRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response2 response) throws IOException {
                    if (listener != null) {
                        HashMap<String, String> headerMap = new HashMap<>();
                        // When the response is null, the listener receives no callback at all.
                        if (response != null) {
                            Headers headers = response.headers();
                            if (headers != null) {
                                // Repeated header names collapse to one entry holding the last
                                // value; for example, two Set-Cookie headers leave only the
                                // second.
                                for (int i = 0; i < headers.size(); i++) {
                                    headerMap.put(headers.name(i), headers.value(i));
                                }
                            }
                            RequestHolder body = response.body();
                            // The body is read fully into memory, and a missing body becomes "".
                            String bodyStr = body == null ? "" : body.string();
                            HttpResponse httpResponse = new HttpResponse(
                                    response.isSuccessful(),
                                    response.code(), response.message(), headerMap, bodyStr,
                                    response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                            listener.onResponse(UrlRequest.this, httpResponse);
                        }
                    }
                }
            });

        } catch (Throwable e) {
            if (Logger2.isDebug()) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onFailure(UrlRequest.this, new IOException(e.getMessage()));
            }
        }
    }

    /**
     * Runs on the calling thread and returns null when the response is null or anything is thrown
     * while building, encoding or calling. Unlike enqueue, it prints the stack trace every time.
     */
    public HttpResponse execute() {
        try {
            Request.Builder builder = new Request.Builder();
            if (rawUrl) {
                builder.url(url);
            } else {
                HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder();
                Uri uri = Uri.parse(url);
                httpUrlBuilder.scheme(uri.getScheme());
                httpUrlBuilder.host(uri.getHost());
                if (uri.getPort() > 0) httpUrlBuilder.port(uri.getPort());
                String encodePath = uri.getEncodedPath(); // 避免二次urlencode
                if (!TextUtils.isEmpty(encodePath)) {
                    httpUrlBuilder.path(encodePath.startsWith(Strings.decode("", ""))
                            ? encodePath.substring(1) : encodePath);
                }

                Set<String> qkSet = uri.getQueryParameterNames();
                if (qkSet != null && qkSet.size() > 0) {
                    for (String name : qkSet) {
                        queryParams.put(name, uri.getQueryParameter(name));
                    }
                }

                for (Map.Entry<String, String> queryParam : queryParams.entrySet()) {
                    String key = queryParam.getKey();
                    String value = queryParam.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        httpUrlBuilder.addQueryParameter(
                                URLEncoder.encode(key, Strings.decode("", "")),
                                URLEncoder.encode(value == null ? "" : value, Strings.decode("", ""))
                        );
                    }
                }
                builder.httpUrl(httpUrlBuilder.build());
            }
            addHeaders(builder);
            builder.client(client);
            builder.tag(getTag());
            Request okHttpRequest = builder.get().build();

            // Blocks until the reply arrives or the call fails.
            Response2 response = clientConfig.newCall(okHttpRequest).execute();
            if (response != null) {
                HashMap<String, String> headerMap = new HashMap<>();
                Headers headers = response.headers();
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        headerMap.put(headers.name(i), headers.value(i));
                    }
                }
                RequestHolder body = response.body();
                String bodyStr = body == null ? "" : body.string();
                HttpResponse httpResponse = new HttpResponse(
                        response.isSuccessful(),
                        response.code(), response.message(), headerMap, bodyStr,
                        response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                return httpResponse;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
