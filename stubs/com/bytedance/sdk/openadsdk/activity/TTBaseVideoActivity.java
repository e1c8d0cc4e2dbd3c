// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.activity;

public class TTBaseVideoActivity extends android.app.Activity {
  public Object slotId;
  public Object tag;
  public TTBaseVideoActivity() {}
  public boolean isFinishing() { return false; }
  public boolean isRewardVideo() { return false; }
  public void onPlayableShown() {}
  public void onAdClicked() {}
  public boolean isFullScreen() { return false; }
  public boolean isPortrait() { return false; }
  public void onPlayableShow() {}
  public void onCountdownTick() {}
}
