// Stand-in for the ad SDK's size source of a bridged view (com.bytedance.sdk.openadsdk.component.reward.click.ViewSizeProvider, not in the copy): the page bridge asks it for the size of the view (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public interface ViewSizeProvider {
    int getWidth();

    int getHeight();
}
