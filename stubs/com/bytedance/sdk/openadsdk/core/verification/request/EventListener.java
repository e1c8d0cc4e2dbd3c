// Stand-in for the ad SDK's tracking error code (com.bytedance.sdk.openadsdk.core.verification.request.EventListener),
// which this copy lacks: a code whose value fills a tracking URL's error macro (pangle-core).
package com.bytedance.sdk.openadsdk.core.verification.request;

public class EventListener {
  public static final EventListener DIRECT_ERROR = new EventListener(1);
  public static final EventListener WRAPPED_ERROR = new EventListener(2);
  public static final EventListener REQUEST_FAILED = new EventListener(3);

  private final int code;

  public EventListener(int code) {
    this.code = code;
  }

  public String getValue() {
    return String.valueOf(code);
  }
}
