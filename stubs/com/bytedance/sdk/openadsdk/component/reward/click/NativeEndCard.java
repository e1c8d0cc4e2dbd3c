// Stand-in for the ad SDK's native end card (com.bytedance.sdk.openadsdk.component.reward.click.NativeEndCard, not in the copy): shown when the ad has no landing page (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class NativeEndCard {

    public void show() {}
}
