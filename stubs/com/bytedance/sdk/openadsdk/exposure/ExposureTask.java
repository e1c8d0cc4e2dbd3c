// Stand-in for the ad SDK's exposure check (com.bytedance.sdk.openadsdk.exposure.ExposureTask) that the copy's
// ExposureTracker and ExposureHandler drive: one task a tracked ad, under its key, with the view it watches; the
// SDK's visibility check is not rebuilt, so a task has nothing to check and ends when the handler runs it (pangle-core).
package com.bytedance.sdk.openadsdk.exposure;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.lang.ref.WeakReference;

public class ExposureTask {
  private final int id;
  private WeakReference<View> view;

  private ExposureTask(int id, View view) {
    this.id = id;
    this.view = new WeakReference<>(view);
  }

  public static ExposureTask create(boolean track, Integer key, View view, AdModel model, int minDuration) {
    return new ExposureTask(key, view);
  }

  public int getId() { return id; }
  public long getDelay() { return 0; }
  public int getAction() { return 0; }
  public void check() {}
  public void recheck() {}
  public boolean isFinished() { return true; }
  public boolean shouldRepeat() { return false; }
  public void attachView(View view) { this.view = new WeakReference<>(view); }
  public void start() {}
  public void dispatch(int clickId) {}
  public void release() {}
}
