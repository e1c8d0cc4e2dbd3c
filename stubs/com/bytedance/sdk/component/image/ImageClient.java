// Stand-in for the ad SDK class com.bytedance.sdk.component.image.ImageClient, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class ImageClient {
  public ImageClient() {}
  public com.bytedance.sdk.component.image.Load load(String p0) { return new com.bytedance.sdk.component.image.Load(); }
  public java.io.InputStream openCached(String p0, String p1) { return null; }
  public boolean writeCached(String p0, String p1, String p2) { return false; }
}
