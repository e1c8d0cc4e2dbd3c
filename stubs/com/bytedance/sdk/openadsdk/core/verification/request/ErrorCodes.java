// Stand-in for the ad SDK's tracking error codes (com.bytedance.sdk.openadsdk.core.verification.request.ErrorCodes),
// which this copy lacks (pangle-core).
package com.bytedance.sdk.openadsdk.core.verification.request;

public class ErrorCodes {
  public static final EventListener REQUEST_FAILED = new EventListener(3);
}
