// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.CachedAdModel, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class CachedAdModel extends com.bytedance.sdk.openadsdk.core.model.AdModel {
  public CachedAdModel() {}
  public CachedAdModel(com.bytedance.sdk.openadsdk.core.model.AdData p0) {}
  public void setRewardCount(int p0) {}
  public Object getRewardKey() { return null; }
  public static boolean isGroup() { return false; }
  public static java.util.List getSubModels() { return null; }
}
