// Stand-in for the ad SDK class com.bytedance.sdk.component.net.http.RequestBody, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.http;

public class RequestBody {
  private static com.bytedance.sdk.component.net.http.RequestBody shared;
  public RequestBody() {}
  public static com.bytedance.sdk.component.net.http.RequestBody create(Object p0, String p1) { return shared == null ? (shared = new com.bytedance.sdk.component.net.http.RequestBody()) : shared; }
}
