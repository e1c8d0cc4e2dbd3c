// Stand-in for the ad SDK class com.bytedance.sdk.component.bridge.SyncMethod, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.bridge;

public class SyncMethod<T0, T1> {
  public SyncMethod() {}
  public org.json.JSONObject invoke(org.json.JSONObject p0, com.bytedance.sdk.component.bridge.InvokeParams p1) throws Exception { return null; }
  public void onPageFinished(android.webkit.WebView p0, String p1) {}
  public void onReceivedError(android.webkit.WebView p0, android.webkit.WebResourceRequest p1, android.webkit.WebResourceError p2) {}
  public void onReceivedHttpError(android.webkit.WebView p0, android.webkit.WebResourceRequest p1, android.webkit.WebResourceResponse p2) {}
  public void onReceivedError(android.webkit.WebView p0, int p1, String p2, String p3) {}
  public void onAudioStatusChanged(int p0) {}
  public org.json.JSONObject handle(org.json.JSONObject p0, com.bytedance.sdk.component.bridge.InvokeParams p1) throws Exception { return null; }
  public int getSkipDuration(String p0, boolean p1) { return 0; }
  public static class JsBridge {
    public JsBridge() {}
  }
}
