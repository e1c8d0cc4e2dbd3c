// Stand-in for the ad SDK class com.bytedance.sdk.component.image.Width, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class Width {
  public Width() {}
  public static com.bytedance.sdk.component.image.Height height(int p0) { return new com.bytedance.sdk.component.image.Height(); }
}
