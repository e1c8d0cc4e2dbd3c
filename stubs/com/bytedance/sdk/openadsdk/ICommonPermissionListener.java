// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.ICommonPermissionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class ICommonPermissionListener {
  public ICommonPermissionListener() {}
  public void onGranted() {}
  public void onDenied(String p0) {}
}
