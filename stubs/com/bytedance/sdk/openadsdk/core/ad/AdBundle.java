// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ad.AdBundle, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

public class AdBundle {
  public AdBundle() {}
  public Object getDesc() { return null; }
  public boolean getRenderState() { return false; }
  public void setAdId(String p0) {}
  public void setCodeId(String p0) {}
  public boolean getSecondaryCreative() { return false; }
  public void addCreatives(java.util.Set<Object> p0) {}
  public void setPrimaryCreative(Object p0) {}
  public boolean getPrimaryCreative() { return false; }
  public void setScore(double p0) {}
  public void setDesc(String p0) {}
  public void setWidth(int p0) {}
  public void setHeight(int p0) {}
  public void setSecondaryCreative(com.bytedance.sdk.openadsdk.core.ad.AdCreative p0) {}
  public void setTitle(String p0) {}
}
