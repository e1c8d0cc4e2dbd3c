// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils, which this copy lacks: the SDK
// runs multi-process when the app's init config asks for it (PAGConfig.supportMultiProcess; the app asks not) (pangle-core).
package com.bytedance.sdk.openadsdk.multipro;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class MultiProcessUtils {
  public static boolean isMultiProcess() { return PAGSdk.config != null && PAGSdk.config.supportMultiProcess; }
  public static boolean isMultiProcessEnabled() { return isMultiProcess(); }
  public static boolean useMultiProcess() { return isMultiProcess(); }
  public static boolean isEnabled() { return isMultiProcess(); }
  /** The SDK's process mode, which it reports: not kept here. */
  public static Object getProcessMode() { return null; }
}
