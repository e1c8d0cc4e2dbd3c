/*
 * Checks the disk cache picked for the request's info under its data key. On a hit it forwards the
 * bytes to the byte handler with no network response; on a miss it passes the request on to the
 * cache store lookup.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.core.Request;

import strings.StringDecoder;

/**
 * 磁盘缓存控制类
 */
public class DiskCacheHandler extends BaseHandler {

    @Override
    public void handle(Request request) {
        //get data from disk cache
        byte[] data = request.getContext().getDiskCache(request.getRequestInfo()).get(request.getDataKey());
        if (data == null) {
            request.nextStep(new CacheReadHandler());
        } else {
            request.nextStep(new ByteArrayHandler(data, null));
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
