// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.ICacheDir, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class ICacheDir {
  public ICacheDir() {}
  /** The SDK's cache root: the app's cache folder. */
  public static String getRootDir() { return com.bytedance.sdk.openadsdk.CacheDirFactory.getRootDir(); }
}
