// Stand-in for the ad SDK's click handler of template-rendered feed ads
// (com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressAdView): the video click handler as it is (pangle-core).
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.click.NativeExpressVideoClickHandler;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class ExpressAdView extends NativeExpressVideoClickHandler {
    public ExpressAdView(Context context, AdModel model, String traceKey, int channel) {
        super(context, model, traceKey, channel);
    }
}
