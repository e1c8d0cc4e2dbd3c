// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.aidl.callback.CallbackStub, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

public class CallbackStub {
  public CallbackStub() {}
  public void registerDisLikeClosedListener(String p0, com.bytedance.sdk.openadsdk.IDislikeClosedListener p1) throws Exception {}
  public void unregisterDisLikeClosedListener(String p0) throws Exception {}
  public void executeDisLikeClosedCallback(String p0, String p1) throws Exception {}
  public void broadcastPermissionListener(String p0, String p1) throws Exception {}
  public void registerPermissionListener(String p0, com.bytedance.sdk.openadsdk.ICommonPermissionListener p1) throws Exception {}
}
