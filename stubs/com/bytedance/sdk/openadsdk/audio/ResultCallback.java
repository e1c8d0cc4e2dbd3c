// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.audio.ResultCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public class ResultCallback {
  public ResultCallback() {}
  public void onCancel() {}
  public static class JsBridge {
    public JsBridge() {}
  }
}
