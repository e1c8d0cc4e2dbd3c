// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.RequestBody, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class RequestBody {
  public static Object BodyType;
  public boolean bodyType;
  public Object bytes;
  public RequestBody() {}
  public CharSequence getContent() { return null; }
}
