// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.RequestDispatcher, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class RequestDispatcher {
  public RequestDispatcher() {}
  public void setMaxRequests(int p0) {}
}
