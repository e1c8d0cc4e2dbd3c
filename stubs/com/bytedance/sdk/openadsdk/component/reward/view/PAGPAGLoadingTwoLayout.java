// Stand-in for the ad SDK's playable loading page, style two (com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingTwoLayout, not in the copy): a turning icon (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;

public class PAGPAGLoadingTwoLayout extends PAGLoadingBaseLayout {
    public PAGPAGLoadingTwoLayout(Context context) {
        super(context);
        addView(loadingIcon = new TTRoundRectImageView(context));
        addFooter();
    }
}
