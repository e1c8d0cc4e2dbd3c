/*
 * Builds network requests from a UrlParams set and queues them on RequestManager with a retry
 * policy. prepareParams first adds a fixed param, a RequestCounter value and, when a certain param
 * is present, a UrlEncoder signature over that param and the url. prepareAndExecute passes the
 * serialized params to the request constructor with method code 1. executeRequest also adds a
 * timestamp and an MD5, then appends the params to the url with method code 0. In both paths the
 * type argument picks a string, JSON object or JSON array request.
 */
package com.anythink.expressad.foundation.net.request2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.foundation.common.ConfigKeys;
import com.anythink.expressad.foundation.net.DefaultRetryPolicy;
import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.core.net.RequestCounter;
import com.anythink.expressad.foundation.net.RequestManager;
import com.anythink.expressad.foundation.net.RetryPolicy;
import com.anythink.expressad.foundation.net.request.JsonArrayRequest;
import com.anythink.expressad.foundation.net.request.JsonObjectRequest;
import com.anythink.expressad.foundation.net.request.StringRequest;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.HashUtil;
import com.anythink.expressad.out.UrlEncoder;

import java.io.File;

public class HttpRequestSender {
    private static String cachedValue;
    public Context context;

    static {
        cachedValue = a2.a_2.k("", "");
        cachedValue = "";
    }

    /**
     * Stores the application context rather than the given one, so an Activity is not kept alive;
     * a null argument falls back to the context held by AppContext.
     */
    public HttpRequestSender(Context context) {
        if (context == null) {
            this.context = AppContext.getInstance().getContext();
        } else {
            this.context = context.getApplicationContext();
        }
    }


    private void sendRequest(int type, String url, UrlParams params, NetCallback callback) {
        RetryPolicy retryPolicy = new DefaultRetryPolicy();
        prepareAndExecute(type, url, params, retryPolicy, callback);
    }

    /**
     * Mutates headers in place and does nothing when it is null. The counter is incremented on
     * each call, so preparing one UrlParams twice consumes two counter values.
     */
    public void prepareParams(String url, UrlParams headers) {
        if (headers != null) {
            headers.addParam(a2.a_2.k("", ""), ConfigKeys.DEFAULT_PARAM_VALUE);

            RequestCounter.getInstance();
            headers.addParam(a2.a_2.k("", ""), "" + RequestCounter.increment());

            String data = (String) headers.getParams().get(a2.a_2.k("", ""));
            // The signature is added only when the signed param exists and UrlEncoder returns a
            // non-empty result; otherwise the request goes out unsigned.
            if (data != null) {
                String sign = UrlEncoder.getInstance().encode(data, url);
                if (!TextUtils.isEmpty(sign)) {
                    headers.addParam(a2.a_2.k("", ""), sign);
                }
            }
        }
    }

    private void prepareAndExecute(int type, String url, UrlParams headers, RetryPolicy retryPolicy,
                                   NetCallback responseCallback) {
        // A failure while preparing params is swallowed, so the request is still built with
        // whatever params were added before it.
        try {
            if (headers == null) {
                headers = new UrlParams();
            }
            prepareParams(url, headers);
        } catch (Exception e) {
            e.getMessage();
        }
        Request request = null;
        // Any type other than 0, 1 or 2 leaves request null, so nothing is queued and the callback
        // is never invoked.
        switch (type) {
            case 0:
                request = new StringRequest(1, url, headers.toString(), responseCallback);
                request.putHeader(a2.a_2.k("", ""),
                        a2.a_2.k("", ""));
                break;
            case 1:
                request = new JsonObjectRequest(1, url, headers.toString(), responseCallback);
                request.putHeader(a2.a_2.k("", ""),
                        a2.a_2.k("", ""));
                break;
            case 2:
                request = new JsonArrayRequest(1, url, headers.toString(), responseCallback);
                request.putHeader(a2.a_2.k("", ""),
                        a2.a_2.k("", ""));
                break;
            default:
                break;
        }

        if (request != null) {
            request.setRetryPolicy(retryPolicy);
            RequestManager.addRequest(request);
        }
    }

    /**
     * @param type           response type: 0 string, 1 JSON object, 2 JSON array
     * @param url            request url
     * @param headers        request params
     * @param retryPolicy    retry policy
     * @param ResponseCallback callback
     */
    public final void executeRequest(int type, String url, UrlParams headers, RetryPolicy retryPolicy, NetCallback ResponseCallback) {
        // prepareParams runs first, then the timestamp and hash are added on top; the hash input
        // is the looked-up param value, or an empty string when absent, followed by the timestamp.
        try {
            if (headers == null) {
                headers = new UrlParams();
            }
            prepareParams(url, headers);
            String data = (String) headers.getParams().get(a2.a_2.k("", ""));
            if (data == null)
                data = "";

            long timestamp = System.currentTimeMillis();

            headers.addParam(a2.a_2.k("", ""), String.valueOf(timestamp));
            // For example, a param value of "abc" and a timestamp of 1000 give md5("abc1000").
            headers.addParam(a2.a_2.k("", ""), HashUtil.md5(data + timestamp));
        } catch (Exception e) {
            e.getMessage();
        }
        // Params go into the url after a separator, and the request gets null as its third
        // argument instead of the params string used by prepareAndExecute.
        final String finalUrl = url + a2.a_2.k("", "") + headers.toString();
        Request request = null;
        switch (type) {
            case 0:
                request = new StringRequest(0, finalUrl, null, ResponseCallback);
                break;
            case 1:
                request = new JsonObjectRequest(0, finalUrl, null, ResponseCallback);
                break;
            case 2:
                request = new JsonArrayRequest(0, finalUrl, null, ResponseCallback);
                break;
            default:
                break;
        }

        if (request != null) {
            request.setRetryPolicy(retryPolicy);
            RequestManager.addRequest(request);

        }

    }


    public void doGet(String url, UrlParams params, NetCallback callback) {
        RetryPolicy retryPolicy = new DefaultRetryPolicy();
        executeRequest(0, url, params, retryPolicy, callback);
    }

    /**
     * Passes the file, field name and callback to the upload method of the object returned by
     * RequestManager.getCache(); no request is built here.
     */
    public static void download(File file, String field, NetCallback callback) {
        RequestManager.getCache().upload(file, field, callback);
    }

    /**
     * Signs the params with a timestamp, then sends the request.
     */
    private void sendWithTimestamp(int type, String url, UrlParams headers, NetCallback RequestCallback) {
        // headers must not be null, since getParams is called before the null check in
        // prepareAndExecute. Unlike executeRequest, the timestamp and hash are added before
        // prepareParams runs.
        String data = (String) headers.getParams().get(a2.a_2.k("", ""));
        if (data == null)
            data = "";

        long timestamp = System.currentTimeMillis();

        headers.addParam(a2.a_2.k("", ""), String.valueOf(timestamp));
        headers.addParam(a2.a_2.k("", ""), HashUtil.md5(data + timestamp));

        prepareAndExecute(type, url, headers, new DefaultRetryPolicy(), RequestCallback);
    }

}
