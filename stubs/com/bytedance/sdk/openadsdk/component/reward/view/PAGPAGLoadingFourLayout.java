// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingFourLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class PAGPAGLoadingFourLayout extends com.bytedance.sdk.openadsdk.component.reward.view.PAGLoadingBaseLayout {
  public PAGPAGLoadingFourLayout(android.content.Context p0) { super(p0); }
}
