// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.ImageMaterial, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class ImageMaterial extends com.bytedance.sdk.openadsdk.core.model.ImageModel {
  public ImageMaterial() {}
  public Object getUrl() { return null; }
}
