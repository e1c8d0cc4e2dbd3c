// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.Response2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class Response2 {
  public Response2() {}
  public Object body() { return null; }
  public Object code() { return null; }
  public com.bytedance.sdk.component.http.client.Headers headers() { return new com.bytedance.sdk.component.http.client.Headers(); }
}
