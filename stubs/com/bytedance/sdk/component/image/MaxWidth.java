// Stand-in for the ad SDK class com.bytedance.sdk.component.image.MaxWidth, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class MaxWidth {
  public MaxWidth() {}
  public static com.bytedance.sdk.component.image.LoadRequest maxHeight(float p0) { return new com.bytedance.sdk.component.image.LoadRequest(); }
}
