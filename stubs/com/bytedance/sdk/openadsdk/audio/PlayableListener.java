// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.audio.PlayableListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public class PlayableListener {
  public PlayableListener() {}
  public void onPlayStart() {}
  public void onPlayEnd() {}
  public void onPlayProgress(int p0) {}
  public String getPlayableLoadingUrl() { return null; }
  public String getAppName() { return null; }
  public double getScore() { return 0; }
  public int getCommentCount() { return 0; }
  public String getDownloadUrl() { return null; }
  public String getPackageName() { return null; }
}
