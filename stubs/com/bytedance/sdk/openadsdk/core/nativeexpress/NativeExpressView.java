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
}
