// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.TextInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class TextInfo extends com.bytedance.sdk.openadsdk.core.model.AdModel.TextInfo {
  public TextInfo() {}
  public Object getTitle() { return null; }
  public Object getCacheKey() { return null; }
  public Object getDescription() { return null; }
  public static String getTag() { return null; }
}
