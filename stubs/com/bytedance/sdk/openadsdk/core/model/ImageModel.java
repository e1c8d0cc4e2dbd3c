// Stand-in for the ad SDK's image entry of an ad (com.bytedance.sdk.openadsdk.core.model.ImageModel, not in the
// copy): its url, size and cache key (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class ImageModel {
  public String url;
  public int width;
  public int height;
  public String cacheKey;

  public String getUrl() { return url; }

  public int getWidth() { return width; }

  public int getHeight() { return height; }

  public String getCacheKey() { return cacheKey; }
}
