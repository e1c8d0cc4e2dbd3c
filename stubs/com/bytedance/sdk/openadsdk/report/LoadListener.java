// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.LoadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report;

public class LoadListener {
  public LoadListener() {}
  public void notifyLoad(int p0) {}
}
