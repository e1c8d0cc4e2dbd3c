// Stand-in for the AnyThink SDK's response delivery (the SDK is not served): posts each step of a
// request to its callback on the given handler's thread.
package com.anythink.expressad.foundation.net;

import android.os.Handler;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;

public class ExecutorDelivery implements NetworkResponse {
    private final Handler handler;

    public ExecutorDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onRequestStart(final Request<?> request) {
        handler.post(request::notifyStart);
    }

    @Override
    public void onBeforeExecute(Request<?> request) {
    }

    @Override
    public void onRequestCancelled(final Request<?> request) {
        handler.post(request::notifyCancel);
    }

    @Override
    public void onRequestFinished(final Request<?> request) {
        handler.post(request::notifyFinish);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onResponse(final Request request, final NetResponse response) {
        handler.post(() -> {
            if (response.isSuccess()) {
                request.deliverResponse(response);
            } else {
                request.notifyError(response.error);
            }
            request.notifyFinish();
            request.finish();
        });
    }

    @Override
    public void onError(final Request<?> request, final ErrorInfo errorInfo) {
        handler.post(() -> {
            request.notifyError(errorInfo);
            request.notifyFinish();
            request.finish();
        });
    }

    @Override
    public void postCanceled(Request<?> request) {
        onRequestCancelled(request);
    }

    @Override
    public void notifyRetry(Request<?> request) {
    }

    @Override
    public void onProgress(final Request<?> request, final long total, final long current) {
        handler.post(() -> request.notifyProgress(current, total));
    }

    @Override
    public void onComplete(Request<?> request) {
    }
}
