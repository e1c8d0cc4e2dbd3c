// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.PlayTimeConverter, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class PlayTimeConverter {
  public PlayTimeConverter() {}
  public static int convert(int p0) { return 0; }
}
