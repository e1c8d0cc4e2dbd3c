// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.HomeWatcherReceiver, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class HomeWatcherReceiver extends android.content.BroadcastReceiver {
  public HomeWatcherReceiver() {}
  public void setCallback(Object p0) {}
  public void onReceive(android.content.Context p0, android.content.Intent p1) {}
  public static class Callback {
    public Callback() {}
    public void onHomePressed() {}
    public void onRecentAppsPressed() {}
  }
}
