// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingThreeLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class PAGPAGLoadingThreeLayout extends com.bytedance.sdk.openadsdk.component.reward.view.PAGLoadingBaseLayout {
  public PAGPAGLoadingThreeLayout(android.content.Context p0) { super(p0); }
}
