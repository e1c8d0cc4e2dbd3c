// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.imageloader.loader.ImageLoaderImpl, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.imageloader.loader;

public class ImageLoaderImpl {
  public ImageLoaderImpl() {}
}
