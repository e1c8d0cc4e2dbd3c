// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.RequestHolder, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class RequestHolder {
  public RequestHolder() {}
  public static byte[] bytes() { return null; }
  public static String string() { return null; }
  public static java.io.InputStream byteStream() { return null; }
}
