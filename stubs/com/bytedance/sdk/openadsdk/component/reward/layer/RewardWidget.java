// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.layer;

public class RewardWidget {
  public Object EventLogger;
  public com.bytedance.sdk.openadsdk.core.model.AdModel adModel;
  public Object handler;
  public Object rewardContext;
  public RewardWidget() {}
  public RewardWidget(Object p0) {}
  public boolean isSkipEnabled() { return false; }
  public boolean isCloseEnabled() { return false; }
  public void release() {}
  public void attachContainer(android.widget.FrameLayout p0) {}
  public void onPlayTick() {}
  public void onPause() {}
  public void onStop() {}
  public void onRewardCheck() {}
  public void handleReward() {}
  public com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget.MuteListener createMuteListener() { return null; }
  public void tryShowEndCard() {}
  public void finishVideo() {}
  public boolean shouldShowBar() { return false; }
  public boolean isRewarded() { return false; }
  public void addLayout(com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout p0) {}
  public void onReward(int p0, long p1) {}
  public static class MuteListener {
    public Object containerHeight;
    public Object containerWidth;
    public Object controlBar;
    public Object downloadListener;
    public Object model;
    public Object styleConfig;
    public Object topBar;
    public MuteListener() {}
    public void onMuteChanged(boolean p0) {}
    public void attachContainer(android.widget.FrameLayout p0) {}
    public void release() {}
  }
}
