// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.layout.TTVideoPlayLayoutForLiveLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.layout;

public class TTVideoPlayLayoutForLiveLayout {
  public TTVideoPlayLayoutForLiveLayout() {}
  public TTVideoPlayLayoutForLiveLayout(android.content.Context p0) {}
}
