// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdBundle, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdBundle {
  public AdBundle() {}
}
