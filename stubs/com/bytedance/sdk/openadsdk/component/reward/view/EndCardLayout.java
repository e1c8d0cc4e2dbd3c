// Stand-in for the ad SDK's reward end card (com.bytedance.sdk.openadsdk.component.reward.view.EndCardLayout, not in the copy): holds the express view of the ad once it is loaded (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;

public class EndCardLayout {
    public NativeExpressView expressView;

    public EndCardLayout(RewardContext context) {}

    public boolean isLoaded() {
        return expressView != null;
    }

    public NativeExpressView getExpressView() {
        return expressView;
    }

    public void show() {}

    public void onClick() {}
}
