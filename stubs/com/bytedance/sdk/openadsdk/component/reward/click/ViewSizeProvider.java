// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.ViewSizeProvider, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public interface ViewSizeProvider {
  int getHeight();
  int getWidth();
}
