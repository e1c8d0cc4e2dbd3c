// Stand-in for the ad SDK class com.bytedance.sdk.component.net.http.Response2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.http;

public class Response2 {
  public Response2() {}
  public int code() { return 0; }
  public com.bytedance.sdk.component.http.client.RequestHolder body() { return null; }
  public Object message() { return null; }
  public com.bytedance.sdk.component.net.http.Headers headers() { return new com.bytedance.sdk.component.net.http.Headers(); }
  public static void execute() {}
}
