// Stand-in for the AnyThink SDK's parsed response (the SDK is not served): a result or an error.
package com.anythink.expressad.foundation.net;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;

public class NetResponse<T> {
    public final T result;
    public final ErrorInfo error;
    public final NetRawResponse raw;

    private NetResponse(T result, ErrorInfo error, NetRawResponse raw) {
        this.result = result;
        this.error = error;
        this.raw = raw;
    }

    public static <T> NetResponse<T> success(T result, NetRawResponse raw) {
        return new NetResponse<>(result, null, raw);
    }

    public static <T> NetResponse<T> error(ErrorInfo error) {
        return new NetResponse<>(null, error, error.response);
    }

    public final boolean isSuccess() {
        return error == null;
    }
}
