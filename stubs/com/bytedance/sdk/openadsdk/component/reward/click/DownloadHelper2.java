// Stand-in for the ad SDK's reward screen download controller (com.bytedance.sdk.openadsdk.component.reward.click.DownloadHelper2, not in the copy): hands the jump handler of the ad to the click handlers (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class DownloadHelper2 {
    public final RewardContext context;

    public DownloadHelper2(RewardContext context) {
        this.context = context;
    }

    public com.com.bytedance.overseas.sdk.click.JumpHandler getDownloadHelper() {
        return context.adDelegate.getOverseasAd();
    }

    public void onDownloadStart() {}
}
