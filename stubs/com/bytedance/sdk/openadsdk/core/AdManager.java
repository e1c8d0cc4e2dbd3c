// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdManager<T0> {
  public AdManager() {}
  public static class AdLoadCallback {
    public AdLoadCallback() {}
  }
}
