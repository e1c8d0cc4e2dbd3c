// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.Response2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class Response2 {
  public Response2() {}
  public com.bytedance.sdk.component.http.client.RequestHolder body() { return new com.bytedance.sdk.component.http.client.RequestHolder(); }
  public Object code() { return null; }
  public com.bytedance.sdk.component.http.client.Headers headers() { return new com.bytedance.sdk.component.http.client.Headers(); }
  public Object receivedResponseAtMillis() { return null; }
  public Object sentRequestAtMillis() { return null; }
  public Object message() { return null; }
  public Object isSuccessful() { return null; }
  public Object extra() { return null; }
}
