// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge.Bridge, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge;

public interface Bridge {
  <T> T invoke(int p0, Object... p1);
}
