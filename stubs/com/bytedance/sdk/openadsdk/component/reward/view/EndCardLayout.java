// Stand-in for the ad SDK's reward end card (com.bytedance.sdk.openadsdk.component.reward.view.EndCardLayout, not in the copy): holds the express view of the ad once it is loaded (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;

public class EndCardLayout {
    public final RewardContext context;
    public NativeExpressView expressView;
    public boolean shown;
    public int clicks;

    public EndCardLayout(RewardContext context) {
        this.context = context;
    }

    public boolean isLoaded() {
        return expressView != null;
    }

    public NativeExpressView getExpressView() {
        return expressView;
    }

    public void show() {
        shown = true;
    }

    public void onClick() {
        clicks++;
    }
}
