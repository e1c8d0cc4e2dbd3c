// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.exposure.ExposureTask, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.exposure;

public class ExposureTask {
  private static com.bytedance.sdk.openadsdk.exposure.ExposureTask shared;
  public ExposureTask() {}
  public int getId() { return 0; }
  public long getDelay() { return 0; }
  public int getAction() { return 0; }
  public void check() {}
  public void recheck() {}
  public boolean isFinished() { return false; }
  public boolean shouldRepeat() { return false; }
  public void attachView(android.view.View p0) {}
  public static com.bytedance.sdk.openadsdk.exposure.ExposureTask create(boolean p0, Integer p1, android.view.View p2, com.bytedance.sdk.openadsdk.core.model.AdModel p3, int p4) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.exposure.ExposureTask()) : shared; }
  public void start() {}
  public void dispatch(int p0) {}
  public void release() {}
}
