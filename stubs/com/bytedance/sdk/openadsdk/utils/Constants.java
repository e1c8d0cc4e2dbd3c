// Stand-in for the ad SDK's extra device values (com.bytedance.sdk.openadsdk.utils.Constants, not in the copy): none
// here (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class Constants {
  public static String getExtraValue() { return ""; }

  public static String getExtraId() { return ""; }
}
