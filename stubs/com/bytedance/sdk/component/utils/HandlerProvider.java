// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.HandlerProvider, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class HandlerProvider {
  public HandlerProvider() {}
  public static android.os.Handler getMainHandler() { return null; }
}
