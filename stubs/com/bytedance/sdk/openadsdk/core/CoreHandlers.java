// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.CoreHandlers, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class CoreHandlers {
  public static Object initialized;
  public CoreHandlers() {}
  public static android.os.Handler getMainHandler() { return null; }
}
