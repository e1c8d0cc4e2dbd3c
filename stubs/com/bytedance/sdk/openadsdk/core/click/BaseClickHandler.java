// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.click.BaseClickHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public interface BaseClickHandler {
  public static interface ClickCallback {
  }
}
