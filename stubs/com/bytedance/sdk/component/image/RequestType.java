// Stand-in for the ad SDK class com.bytedance.sdk.component.image.RequestType, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class RequestType {
  public static Object BITMAP;
  public static Object RAW;
  public RequestType() {}
}
