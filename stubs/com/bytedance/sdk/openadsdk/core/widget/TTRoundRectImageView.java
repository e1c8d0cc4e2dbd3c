// Stand-in for the ad SDK's rounded image view (com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView, not in the copy): an image view (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class TTRoundRectImageView extends android.widget.ImageView {
    public TTRoundRectImageView(android.content.Context context) {
        super(context);
    }
}
