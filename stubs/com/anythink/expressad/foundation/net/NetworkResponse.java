// Stand-in for the AnyThink SDK's response delivery interface (the SDK is not served).
package com.anythink.expressad.foundation.net;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;

public interface NetworkResponse {
    void onRequestStart(Request<?> request);

    void onBeforeExecute(Request<?> request);

    void onRequestCancelled(Request<?> request);

    void onRequestFinished(Request<?> request);

    void onResponse(Request<?> request, NetResponse<?> response);

    void onError(Request<?> request, ErrorInfo errorInfo);

    void postCanceled(Request<?> request);

    void notifyRetry(Request<?> request);

    void onProgress(Request<?> request, long total, long current);

    void onComplete(Request<?> request);
}
