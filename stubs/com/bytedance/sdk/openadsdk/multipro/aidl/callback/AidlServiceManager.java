// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.aidl.callback.AidlServiceManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

public class AidlServiceManager {
  public AidlServiceManager() {}
  public static com.bytedance.sdk.component.ipc.provider.RemoteProvider getService() { return null; }
}
