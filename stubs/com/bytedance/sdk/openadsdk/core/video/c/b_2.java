// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.video.c.b_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.c;

public class b_2 {
  public b_2() {}
}
