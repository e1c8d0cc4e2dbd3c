// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingOneLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class PAGPAGLoadingOneLayout extends com.bytedance.sdk.openadsdk.component.reward.view.PAGLoadingBaseLayout {
  public PAGPAGLoadingOneLayout(android.content.Context p0) { super(p0); }
}
