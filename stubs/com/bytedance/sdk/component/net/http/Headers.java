// Stand-in for the ad SDK class com.bytedance.sdk.component.net.http.Headers, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.http;

public class Headers {
  public Headers() {}
  public int size() { return 0; }
  public String name(int p0) { return null; }
  public String value(int p0) { return null; }
}
