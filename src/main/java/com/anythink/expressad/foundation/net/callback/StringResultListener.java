/*
 * Turns the NetRequest callback pair into two simpler hooks. A delivered response hands its string
 * result to onResult, and a passed-through error runs onFinished instead. Both entry points are
 * final, so subclasses only implement the two abstract methods.
 */
package com.anythink.expressad.foundation.net.callback;

import com.anythink.expressad.foundation.net.NetRequest;
import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.net.util.ErrorMessages;
import strings.StringDecoder;

/**
 * 字符串网络请求回调监听
 */
public abstract class StringResultListener extends NetRequest<String> {

    private static String tag;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    /**
     * 接收服务器返回的数据
     */
    @Override
    public final void deliverResponse(NetResponse<String> response) {
        String result;
        // A null response is dropped, so neither hook runs for it.
        if (response != null) {
            result = response.result;
            onResult(result);
        }
    }

    @Override
    public final void passThrough(ErrorInfo info) {
        ErrorMessages.getErrorMessage(info);
        onFinished();
    }

    public abstract void onResult(String result);

    public abstract void onFinished();
}
