// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AppLovinSdkImpl, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AppLovinSdkImpl {
  public AppLovinSdkImpl() {}
  public Object getName() { return null; }
  public Object getType() { return null; }
  public String getKey() { return null; }
  public String getValue() { return null; }
}
