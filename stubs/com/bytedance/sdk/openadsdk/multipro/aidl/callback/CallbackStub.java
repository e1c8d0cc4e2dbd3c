// Stand-in for the ad SDK's listener-manager binder stub (com.bytedance.sdk.openadsdk.multipro.aidl.callback.CallbackStub) that the
// copy's callback dispatchers extend: each register/execute call the dispatchers override, a no-op by default (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

public class CallbackStub {
  public CallbackStub() {}
  public void registerDisLikeClosedListener(String p0, com.bytedance.sdk.openadsdk.IDislikeClosedListener p1) throws Exception {}
  public void unregisterDisLikeClosedListener(String p0) throws Exception {}
  public void executeDisLikeClosedCallback(String p0, String p1) throws Exception {}
  public void broadcastPermissionListener(String p0, String p1) throws Exception {}
  public void registerPermissionListener(String p0, com.bytedance.sdk.openadsdk.ICommonPermissionListener p1) throws Exception {}
  public void registerAppOpenAdListener(String p0, com.bytedance.sdk.openadsdk.IAppOpenAdInteractionListener p1) throws Exception {}
  public void executeAppOpenAdCallback(String p0, String p1) throws Exception {}
  public void registerRewardVideoListener(String p0, com.bytedance.sdk.openadsdk.IRewardAdInteractionListener p1) throws Exception {}
  public void executeRewardVideoCallback(String p0, String p1, boolean p2, int p3, String p4, int p5, String p6) throws Exception {}
  public void registerFullVideoListener(String p0, com.bytedance.sdk.openadsdk.IFullScreenVideoAdInteractionListener p1) throws Exception {}
  public void executeFullVideoCallback(String p0, String p1) throws Exception {}
}
