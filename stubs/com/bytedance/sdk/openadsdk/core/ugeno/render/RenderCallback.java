// Stand-in for the ad SDK's template render callback (com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback):
// told the rendered component, or why none came (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public interface RenderCallback {
    void onSuccess(ComponentView<View> component);

    void onError(int code, String message);
}
