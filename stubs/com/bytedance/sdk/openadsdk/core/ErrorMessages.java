// Stand-in for the ad SDK's error message table (com.bytedance.sdk.openadsdk.core.ErrorMessages, not in the copy):
// the SDK's texts are not known, so a code's message names the code (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class ErrorMessages {
  public static String getMessage(int code) { return "error " + code; }
}
