// Stand-in for the ad SDK class com.bytedance.sdk.component.network.HttpResult, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.network;

public class HttpResult extends com.bytedance.sdk.component.image.NetworkResponse {
  public HttpResult() {}
  public void setTiming(com.bytedance.sdk.component.image.network.RequestTiming p0) {}
}
