/*
 * Decides what to do with a block of image bytes, whether they came from a cache or the network,
 * based on the request type. It records the byte count on the request, then queues exactly one
 * next step: a raw result, a bitmap decode, a network refetch or an error. The callback, which is
 * null for cached bytes, is passed along so later steps can tell a fresh download from cached
 * data.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.NetworkResponse;
import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.image.core.Request;
import com.bytedance.sdk.component.image.core.hash.ImageFormat;
import strings.StringDecoder;

/**
 * 字节处理类的辅助类,
 */
public class ByteArrayHandler implements Step {
    private byte[] data;
    private NetworkResponse callback;

    public ByteArrayHandler(byte[] data, NetworkResponse callback) {
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void handle(Request request) {
        RequestType type = request.getRequestType();
        // data must not be null here, because its length is read before any check.
        request.setDataSize(data.length);
        BaseHandler handler = null;
        switch (type) {
            // RAW requests always get the bytes unchanged, whatever their format.
            case RAW:  //request raw data
                handler = new ResultHandler<>(data, callback, ImageFormat.isWebp(data));
                break;
            case BITMAP: //request bitmap
                // For BITMAP, bytes that do not look like an image are refetched if they came from
                // a cache (no callback), and are reported as error 1001 if they came from the
                // network.
                if (!ImageFormat.isImage(data)) {
                    if (callback == null) {
                        handler = new NetworkHandler();
                    } else {
                        handler = new ErrorHandler(1001, StringDecoder.decode("", ""), null);
                    }
                } else {
                    handler = new BitmapDecodeHandler(data, callback);
                }
                break;
            // For other types, such as AUTO, WebP bytes are returned raw without decoding, other
            // image bytes are decoded to a bitmap, and anything else is returned raw.
            default:
                boolean isWebp = ImageFormat.isWebp(data);
                if (isWebp) {
                    handler = new ResultHandler<>(data, callback, isWebp);
                } else if (ImageFormat.isImage(data)) {
                    handler = new BitmapDecodeHandler(data, callback);
                } else {
                    handler = new ResultHandler<>(data, callback, isWebp);
                }
                break;
        }
        request.nextStep(handler);
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
