// Stand-in for the ad SDK's playable loading page, style four (com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingFourLayout, not in the copy): two turning circles (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.widget.TwoSemicirclesView;

public class PAGPAGLoadingFourLayout extends PAGLoadingBaseLayout {
    public PAGPAGLoadingFourLayout(Context context) {
        super(context);
        FrameLayout circles = new FrameLayout(context);
        circles.addView(outerCircle = new TwoSemicirclesView(context));
        circles.addView(innerCircle = new TwoSemicirclesView(context));
        addView(circles);
        addFooter();
    }
}
