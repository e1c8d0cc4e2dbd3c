// Stand-in for the ad SDK class com.bytedance.sdk.component.image.LoadRequest, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class LoadRequest {
  public LoadRequest() {}
  public static void into(android.widget.ImageView p0) {}
  public static Object fetch(com.bytedance.sdk.component.image.ResultListener p0) { return null; }
  public Object stageListener(Object p0) { return null; }
  public static com.bytedance.sdk.component.image.Width width(int p0) { return new com.bytedance.sdk.component.image.Width(); }
  public static com.bytedance.sdk.component.image.Type type(Object p0) { return new com.bytedance.sdk.component.image.Type(); }
}
