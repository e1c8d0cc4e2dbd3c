// Stand-in for the ad SDK class com.bytedance.sdk.component.image.CacheKeyParams, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class CacheKeyParams extends com.bytedance.sdk.component.image.core.LoadTask {
  public CacheKeyParams() {}
  public Object getDetail() { return null; }
  public int getUrl() { return 0; }
  public int getWidth() { return 0; }
  public Object getHeight() { return null; }
}
