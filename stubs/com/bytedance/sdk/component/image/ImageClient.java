// Stand-in for the ad SDK class com.bytedance.sdk.component.image.ImageClient, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class ImageClient {
  public ImageClient() {}
  public Object load(String p0) { return null; }
  public Object openCached(String p0, String p1) { return null; }
  public Object writeCached(String p0, String p1, String p2) { return null; }
}
