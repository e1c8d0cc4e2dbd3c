// Stand-in for the ad SDK class com.bytedance.sdk.component.net.http.MediaType, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.http;

public class MediaType {
  public MediaType() {}
  public static Object parse(String p0) { return null; }
}
