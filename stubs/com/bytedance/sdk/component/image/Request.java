// Stand-in for the ad SDK class com.bytedance.sdk.component.image.Request, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class Request {
  public Request() {}
  public Object getUrl() { return null; }
  public boolean needTiming() { return false; }
  public boolean needHeaders() { return false; }
}
