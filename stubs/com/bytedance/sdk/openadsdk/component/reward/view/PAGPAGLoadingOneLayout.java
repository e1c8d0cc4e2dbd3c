// Stand-in for the ad SDK's playable loading page, style one (com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingOneLayout, not in the copy): icon, app name and progress bar (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.customview.PAGProgressBar;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;

public class PAGPAGLoadingOneLayout extends PAGLoadingBaseLayout {
    public PAGPAGLoadingOneLayout(Context context) {
        super(context);
        addView(loadingIcon = new TTRoundRectImageView(context));
        addView(loadingAppName = new TextView(context));
        addView(loadingProgressBar = new PAGProgressBar(context));
        addFooter();
    }
}
