// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.aidl.AidlProxy, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class AidlProxy {
  public AidlProxy() {}
  public static com.bytedance.sdk.openadsdk.multipro.aidl.AidlProxy getInstance() { return null; }
  public static Object getBinder(int p0) { return null; }
}
