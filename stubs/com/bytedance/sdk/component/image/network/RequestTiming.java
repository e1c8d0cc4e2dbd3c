// Stand-in for the ad SDK class com.bytedance.sdk.component.image.network.RequestTiming, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image.network;

public class RequestTiming {
  public RequestTiming() {}
  public void setStartTime(long p0) {}
  public void setResponseTime(long p0) {}
  public void setEndTime(long p0) {}
}
