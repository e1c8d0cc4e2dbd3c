// Stand-in for the ad SDK's playable loading page, style three (com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingThreeLayout, not in the copy): a row of waving bars (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class PAGPAGLoadingThreeLayout extends PAGLoadingBaseLayout {
    public PAGPAGLoadingThreeLayout(Context context) {
        super(context);
        waveContainer = new LinearLayout(context);
        for (int i = 0; i < 4; i++) {
            waveContainer.addView(new View(context), new LinearLayout.LayoutParams(20, 60));
        }
        addView(waveContainer);
        addFooter();
    }
}
