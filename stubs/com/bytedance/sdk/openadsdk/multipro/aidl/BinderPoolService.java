// Stand-in for the ad SDK's binder pool service (com.bytedance.sdk.openadsdk.multipro.aidl.BinderPoolService), which
// this copy lacks: only the flag AdComponentConfig reads, whether the SDK's service runs in its own process. The
// service is not rebuilt, so nothing binds it and the SDK runs in one process (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class BinderPoolService {
  public static boolean multiProcess;
}
