// Stand-in for the ad SDK class com.bytedance.sdk.component.bridge.InvokeParams, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.bridge;

public class InvokeParams {
  public InvokeParams() {}
}
