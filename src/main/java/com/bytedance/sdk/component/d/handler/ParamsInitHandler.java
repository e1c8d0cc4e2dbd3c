/*
 * Fills in the bitmap and data cache keys from the context's key generator, then always hands the
 * request on to the queue step.
 */
package com.bytedance.sdk.component.d.handler;

import android.text.TextUtils;

import com.bytedance.sdk.component.image.CacheKeyGenerator;
import com.bytedance.sdk.component.image.core.Request;
import strings.StringDecoder;

/**
 * 请求参数初始化
 */
public class ParamsInitHandler extends BaseHandler {

    @Override
    public void handle(Request request) {
        //init key of request
        if (TextUtils.isEmpty(request.getBitmapKey())) {
            CacheKeyGenerator generator = request.getContext().getKeyGenerator();
            request.setBitmapKey(generator.createBitmapKey(request));
            request.setDataKey(generator.createDataKey(request));
        }
        request.nextStep(new RequestQueueHandler());
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
