// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.audio.CompletionCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public class CompletionCallback {
  public CompletionCallback() {}
  public void onComplete() {}
}
