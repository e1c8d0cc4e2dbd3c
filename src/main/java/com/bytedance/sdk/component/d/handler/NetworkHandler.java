/*
 * Fetches the request URL with the context's network client, as the last resort of the lookup
 * chain. A 200 response's body is passed, together with the response, to the byte handler. When
 * caching is enabled the body is written to the disk cache on this thread, and when the cache
 * store is enabled it is written there on the context's executor. Any other status is logged and
 * turned into an error step with the response's code and message, using the body as the cause when
 * it is a Throwable.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.NetworkClient;
import com.bytedance.sdk.component.image.NetworkResponse;
import com.bytedance.sdk.component.image.RequestInfo;
import com.bytedance.sdk.component.image.core.Request;
import com.bytedance.sdk.component.image.core.RequestContext;
import com.bytedance.sdk.component.network.HttpRequest;
import strings.StringDecoder;

/**
 * 网络处理类
 */
public class NetworkHandler extends BaseHandler {
    @Override
    public void handle(Request request) {
        RequestContext context = request.getContext();
        NetworkClient client = context.getNetworkClient();
        // The request is marked as not served from cache before any outcome, including failures.
        request.setFromCache(false);
        try {
            HttpRequest httpRequest = new HttpRequest(request.getUrl(), request.getRequestHeaders(), request.getRequestExtras());
            NetworkResponse response = client.execute(httpRequest);
            int code = response.getCode();
            request.setResponseStats(response.getStats());
            if (response.getCode() == 200) {
                // The body is expected to be a byte[] for a 200; any other type throws a
                // ClassCastException, which the catch below turns into error 1004.
                final byte[] data = (byte[]) response.getBody();
                request.nextStep(new ByteArrayHandler(data, response));
                final String key = request.getDataKey();
                final RequestInfo info = request.getRequestInfo();
                if (info != null && info.isCacheEnabled()) {
                    context.getDiskCache(request.getRequestInfo()).put(key, data);
                }
                // The cache-store write runs on the executor rather than the current thread, so
                // the result can be delivered before the store holds the bytes.
                context.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (info != null && info.isCacheStoreEnabled()) {
                            context.getCacheStore(request.getRequestInfo()).put(key, data);
                        }
                    }
                });
            } else {
                context.getLogger().log(String.valueOf(response));
                Object obj = response.getBody();
                Throwable cause = obj instanceof Throwable ? (Throwable) obj : null;
                fail(code, response.getMessage(), cause, request);
            }
        } catch (Throwable e) {
            // This catch covers client failures, a null response and unexpected body types alike.
            fail(1004, StringDecoder.decode("", ""), e, request);
        }
    }

    private void fail(int code, String message, Throwable cause, Request request) {
        request.nextStep(new ErrorHandler(code, message, cause));
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
