// Stand-in for the ad SDK's template-rendered ad view (com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView):
// the render information a view carries under its tag; the template renderer is not rebuilt (pangle-core).
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.view.View;

import org.json.JSONObject;

public class NativeExpressView {
    public static final int RENDER_INFO_TAG = 0x22000010;

    public static JSONObject getRenderInfo(View view) {
        Object info = view == null ? null : view.getTag(RENDER_INFO_TAG);
        return info instanceof JSONObject ? (JSONObject) info : null;
    }

    // The express view of a reward end card: its page bridge and render result.
    public com.bytedance.sdk.openadsdk.core.AdController jsObject;

    public com.bytedance.sdk.openadsdk.core.AdController getJsObject() {
        return jsObject;
    }

    public void setRenderInfo(com.bytedance.sdk.component.adexpress.render.RenderInfo info) {}
}
