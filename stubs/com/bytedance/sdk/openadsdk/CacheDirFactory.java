// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.CacheDirFactory, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class CacheDirFactory {
  public CacheDirFactory() {}
  public static com.bytedance.sdk.openadsdk.ICacheDir getICacheDir(int p0) { return new com.bytedance.sdk.openadsdk.ICacheDir(); }
  /** The SDK's cache root: the app's cache folder. */
  public static String getRootDir() {
    android.content.Context context = com.bytedance.sdk.openadsdk.core.AppContext.getContext();
    return context == null ? "" : context.getCacheDir().getPath();
  }
  /** The video cache kind the SDK's settings pick: none are fetched, so the default (0). */
  public static int getCacheType() { return 0; }
  /** The image loader's disk cache folder, under the SDK's cache root. */
  public static String getImageCacheDir() { return new java.io.File(getRootDir(), "image").getPath(); }
}
