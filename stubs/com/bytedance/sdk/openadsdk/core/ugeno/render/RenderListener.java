// Stand-in for the ad SDK's template screen listener (com.bytedance.sdk.openadsdk.core.ugeno.render.RenderListener):
// told each step of fetching and rendering a template (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public interface RenderListener {
    void onLoadStart();

    void onRequestSuccess(String deviceId);

    void onRequestError(int code, String message, String deviceId);

    void onRenderStart();

    void onRenderSuccess(ComponentView<View> component);

    void onRenderError(int code, String message);
}
