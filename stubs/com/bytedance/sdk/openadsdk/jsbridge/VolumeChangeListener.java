// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.jsbridge.VolumeChangeListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public interface VolumeChangeListener {
  default Object createLoader() { return null; }
  default void onPageFinished(android.webkit.WebView p0, String p1) {}
  default void onPageStarted(android.webkit.WebView p0, String p1, android.graphics.Bitmap p2) {}
  default void onReceivedError(android.webkit.WebView p0, int p1, String p2, String p3) {}
}
