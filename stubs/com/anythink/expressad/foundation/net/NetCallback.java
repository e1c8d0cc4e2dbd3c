// Stand-in for the AnyThink SDK's request callback (the SDK is not served).
package com.anythink.expressad.foundation.net;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;

public interface NetCallback<T> {
    void onStart();

    void onResponse(NetResponse<T> response);

    void onError(ErrorInfo errorInfo);

    void onFinish();

    void onCancel();

    void onProgress(long current, long total);
}
