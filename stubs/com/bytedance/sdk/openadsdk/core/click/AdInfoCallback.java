// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.click.AdInfoCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public class AdInfoCallback {
  public AdInfoCallback() {}
  public void setExtraInfo(java.util.HashMap<String,Object> p0) {}
  public void setActivity(com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity p0) {}
  public void setDownloadListener(com.com.bytedance.overseas.sdk.click.DownloadHelper2 p0) {}
}
