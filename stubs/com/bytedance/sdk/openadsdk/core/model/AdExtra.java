// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdExtra, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdExtra {
  public AdExtra() {}
  public static class Extra {
    public Extra() {}
  }
}
