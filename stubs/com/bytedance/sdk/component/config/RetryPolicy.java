// Stand-in for the ad SDK class com.bytedance.sdk.component.config.RetryPolicy, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.config;

public class RetryPolicy {
  public RetryPolicy() {}
  public void setConfigId(int p0) {}
}
