// Stand-in for the ad SDK's linear layout (com.bytedance.sdk.openadsdk.core.customview.PAGLinearLayout, not in the copy): a LinearLayout (pangle-core).
package com.bytedance.sdk.openadsdk.core.customview;

public class PAGLinearLayout extends android.widget.LinearLayout {
    public PAGLinearLayout(android.content.Context context) {
        super(context);
    }
}
