// Stand-in for the ad SDK's relative layout (com.bytedance.sdk.openadsdk.core.customview.PAGRelativeLayout, not in the copy): a RelativeLayout (pangle-core).
package com.bytedance.sdk.openadsdk.core.customview;

public class PAGRelativeLayout extends android.widget.RelativeLayout {
    public PAGRelativeLayout(android.content.Context context) {
        super(context);
    }
}
