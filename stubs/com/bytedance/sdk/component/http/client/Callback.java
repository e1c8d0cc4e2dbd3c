// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.Callback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class Callback {
  public Object CharsetUtil;
  public Object NetLogger;
  public Object client;
  public boolean keepRawBytes;
  public CharSequence url;
  public Callback() {}
  public void onFailure(com.bytedance.sdk.component.http.client.Call p0, java.io.IOException p1) {}
  public void onResponse(com.bytedance.sdk.component.http.client.Call p0, com.bytedance.sdk.component.http.client.Response2 p1) throws Exception {}
  public byte[] bytes() { return null; }
  public String string() { return null; }
  public Object getTag() { return null; }
  public void setHeaders(String p0, String p1) {}
  public static class MediaType {
    public MediaType() {}
  }
  public static class Request {
    public Request() {}
  }
  public static class RequestHolder {
    public RequestHolder() {}
  }
}
