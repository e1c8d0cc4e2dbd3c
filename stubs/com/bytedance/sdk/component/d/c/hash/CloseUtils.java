// Stand-in for the ad SDK class com.bytedance.sdk.component.d.c.hash.CloseUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.d.c.hash;

public class CloseUtils {
  public CloseUtils() {}
  public static void close(com.bytedance.sdk.component.http.client.Response2 p0) {}
}
