// Stand-in for the ad SDK class com.bytedance.sdk.component.image.ImageResponse, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class ImageResponse {
  public ImageResponse() {}
  public Object getResult() { return null; }
  public CharSequence getKey() { return null; }
  public android.graphics.Bitmap getRawResult() { return null; }
  public java.util.Map getExtraInfo() { return null; }
}
