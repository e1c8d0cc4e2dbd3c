// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.aidl.AidlProxy, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class AidlProxy {
  private static com.bytedance.sdk.openadsdk.multipro.aidl.AidlProxy shared;
  public AidlProxy() {}
  public static com.bytedance.sdk.openadsdk.multipro.aidl.AidlProxy getInstance() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.multipro.aidl.AidlProxy()) : shared; }
  public static android.os.IBinder getBinder(int p0) { return null; }
}
