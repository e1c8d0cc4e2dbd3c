// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.imageloader.ImageRequest, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.imageloader;

public class ImageRequest {
  public Object key;
  public Object url;
  public ImageRequest() {}
}
