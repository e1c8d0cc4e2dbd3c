// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.ICommonPermissionListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface ICommonPermissionListener extends android.os.IInterface {
  void onGranted();
  void onDenied(String p0);
}
