// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.ImageModel, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class ImageModel {
  public ImageModel() {}
  public Object getUrl() { return null; }
  public Object getWidth() { return null; }
  public Object getHeight() { return null; }
  public Object getCacheKey() { return null; }
  public static CharSequence getImageUrl() { return null; }
}
