// Stand-in for the AnyThink SDK's base request callback (the SDK is not served): hands a response
// to deliverResponse/onSuccess and an error to passThrough/onFailure.
package com.anythink.expressad.foundation.net;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;

public abstract class NetRequest<T> implements NetCallback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public final void onResponse(NetResponse<T> response) {
        deliverResponse(response);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        passThrough(errorInfo);
    }

    public void deliverResponse(NetResponse<T> response) {
        onSuccess(response);
    }

    public void passThrough(ErrorInfo errorInfo) {
        onFailure(errorInfo);
    }

    public void onSuccess(NetResponse netResponse) {
    }

    public void onFailure(ErrorInfo errorInfo) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProgress(long current, long total) {
    }
}
