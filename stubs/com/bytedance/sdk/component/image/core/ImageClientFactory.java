// Stand-in for the ad SDK class com.bytedance.sdk.component.image.core.ImageClientFactory, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image.core;

public class ImageClientFactory {
  public ImageClientFactory() {}
}
