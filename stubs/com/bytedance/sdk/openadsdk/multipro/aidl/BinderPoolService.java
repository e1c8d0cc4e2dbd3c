// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.aidl.BinderPoolService, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class BinderPoolService {
  public static Object multiProcess;
  public BinderPoolService() {}
}
