/*
 * Turns downloaded or cached bytes into a bitmap, using the decoder the context picks for the
 * request. On success it queues a result step carrying the network response, if there is one, and
 * stores the bitmap in the request's bitmap cache under its bitmap key. A failure, whether a null
 * bitmap or a thrown error, becomes error 1002 when a response is attached. When no response is
 * attached, the request is retried over the network instead.
 */
package com.bytedance.sdk.component.d.handler;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.NetworkResponse;
import com.bytedance.sdk.component.image.core.Request;
import com.bytedance.sdk.component.image.core.RequestContext;
import com.bytedance.sdk.component.image.core.decode.Decoder;
import strings.StringDecoder;

/**
 * 位图解码类
 */
public class BitmapDecodeHandler extends BaseHandler {
    /**
     * Raw image bytes. The callback is the network response they came from, and in the shown
     * callers it is null when the bytes were read from a cache.
     */
    private byte[] data;
    private NetworkResponse callback;

    public BitmapDecodeHandler(byte[] data, NetworkResponse callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void handle(Request request) {
        RequestContext context = request.getContext();
        Decoder decoder = context.getDecoder(request);
        try {
            Bitmap bitmap = decoder.decode(data);
            if (bitmap != null) {
                request.nextStep(new ResultHandler<Bitmap>(bitmap, callback, false));
                String key = request.getBitmapKey();
                context.getBitmapCache(request.getRequestInfo()).put(key, bitmap);
            } else {
                fail(1002, StringDecoder.decode("", ""), null, request);
            }
        } catch (Throwable throwable) {
            fail(1002, StringDecoder.decode("", "") + throwable.getMessage(), throwable, request);
        }
    }

    /**
     * A null callback means the bytes did not come from a fresh download, so instead of reporting
     * the failure the request is sent to the network step to fetch new bytes.
     */
    private void fail(int code, String message, Throwable cause, Request request) {
        if (callback == null) {
            request.nextStep(new NetworkHandler());
        } else {
            request.nextStep(new ErrorHandler(code, message, cause));
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
