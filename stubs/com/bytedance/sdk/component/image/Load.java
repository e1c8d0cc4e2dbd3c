// Stand-in for the ad SDK class com.bytedance.sdk.component.image.Load, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class Load {
  public Load() {}
  public static com.bytedance.sdk.component.image.MaxWidth maxWidth(float p0) { return new com.bytedance.sdk.component.image.MaxWidth(); }
}
