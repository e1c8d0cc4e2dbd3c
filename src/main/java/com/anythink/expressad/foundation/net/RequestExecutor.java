/*
 * Runs one request synchronously on the calling thread. It reports start to the NetworkResponse
 * delivery object and short-circuits cancelled requests with finish, cancel and finish callbacks.
 * Otherwise it performs the exchange through an HttpRequestExecutor over an HttpStack, then parses
 * and delivers the result. An ErrorInfo from execution or parsing is delivered as is, and any
 * other exception becomes ErrorInfo code 4. The same delivery object is handed to the
 * HttpRequestExecutor and used here for callbacks.
 */
package com.anythink.expressad.foundation.net;

import android.os.Process;

import javax.net.ssl.SSLSocketFactory;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.HttpRequestExecutor;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;
import com.anythink.expressad.foundation.support.net.stack.DefaultHttpStack;
import com.anythink.expressad.foundation.support.net.stack.HttpStack;
import strings.StringDecoder;

public class RequestExecutor {
    private Network dispatcher;
    private NetworkResponse delivery;
    private HttpStack stack;

    private static String tag;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    public RequestExecutor(SSLSocketFactory sslSocketFactory, NetworkResponse networkResponse) {
        // This constructor always builds a DefaultHttpStack from the given socket factory.
        stack = new DefaultHttpStack(sslSocketFactory, null);
        dispatcher = new HttpRequestExecutor(stack, networkResponse);
        delivery = networkResponse;
    }

    /**
     * Same steps as execute, but it leaves the thread priority untouched.
     */
    private void handleRequest(Request<?> request) {
        try {
            delivery.onRequestStart(request);
            if (request.isCanceled()) {
                // A cancelled request leaves its queue and gets its cancel and finish callbacks
                // without any network call.
                request.finish();
                delivery.onRequestCancelled(request);
                delivery.onRequestFinished(request);
                return;
            }

            delivery.onBeforeExecute(request);
            NetRawResponse execute = dispatcher.execute(request);
            NetResponse<?> response = request.parseNetworkResponse(execute);
            delivery.onResponse(request, response);

        } catch (ErrorInfo volleyError) {
            volleyError = Request.passThrough(volleyError);
            delivery.onError(request, volleyError);
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.getMessage();
            delivery.onError(request, new ErrorInfo(4, null));
        }
    }

    public final void execute(Request<?> request) {
        // 10 is Android's THREAD_PRIORITY_BACKGROUND. It applies to the calling thread and stays
        // set for any later work that thread runs.
        Process.setThreadPriority(10);
        try {
            delivery.onRequestStart(request);
            if (request.isCanceled()) {
                request.finish();
                delivery.onRequestCancelled(request);
                delivery.onRequestFinished(request);
                return;
            }

            delivery.onBeforeExecute(request);
            // Execution and parsing both sit inside the try, so a failure in either reaches the
            // same error callbacks.
            NetRawResponse execute = dispatcher.execute(request);
            NetResponse<?> response = request.parseNetworkResponse(execute);
            delivery.onResponse(request, response);

        } catch (ErrorInfo volleyError) {
            volleyError = Request.passThrough(volleyError);
            delivery.onError(request, volleyError);
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.getMessage();
            delivery.onError(request, new ErrorInfo(4, null));
        }
    }

    public RequestExecutor(SSLSocketFactory sslSocketFactory, NetworkResponse networkResponse, HttpStack httpStack) {
        // A null stack falls back to the default, so callers may pass null to mean "no custom
        // stack".
        if (httpStack == null) {
            stack = new DefaultHttpStack(sslSocketFactory, null);
        } else {
            stack = httpStack;
        }
        dispatcher = new HttpRequestExecutor(stack, networkResponse);
        delivery = networkResponse;
    }
}
