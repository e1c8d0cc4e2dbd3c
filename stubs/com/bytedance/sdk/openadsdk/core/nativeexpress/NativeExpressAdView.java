// Stand-in for the ad SDK's click handler of a template-rendered ad's own view
// (com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressAdView): the click handler base bound to that view (pangle-core).
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.click.AdUnitDetailAdapter;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class NativeExpressAdView extends AdUnitDetailAdapter {
    public NativeExpressAdView(Context context, AdModel model, String traceKey, int channel) {
        super(context, model, traceKey, channel);
    }

    public void setExpressView(View view) {
        setAdView(view);
    }
}
