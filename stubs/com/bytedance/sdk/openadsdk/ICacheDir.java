// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.ICacheDir, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class ICacheDir {
  public ICacheDir() {}
  public static String getRootDir() { return null; }
}
