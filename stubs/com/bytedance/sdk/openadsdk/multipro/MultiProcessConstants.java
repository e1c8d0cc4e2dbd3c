// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.MultiProcessConstants, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro;

public class MultiProcessConstants {
  public static int BASE_URI;
  public static int URI_PREFIX;
  public MultiProcessConstants() {}
}
