// Stand-in for the ad SDK class com.bytedance.sdk.component.net.HttpResponse, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net;

public class HttpResponse {
  public HttpResponse() {}
  public HttpResponse(boolean p0, int p1, String p2, Object p3, String p4, long p5, long p6) {}
  public HttpResponse(boolean p0, int p1, String p2, Object p3, Object p4, long p5, long p6) {}
  public HttpResponse(Object p0, Object p1, Object p2, java.util.Map<String,String> p3, Object p4, Object p5, Object p6) {}
  public HttpResponse(Object p0, Object p1, Object p2, java.util.Map<String,String> p3, String p4, Object p5, Object p6) {}
  public boolean isSuccessful() { return false; }
  public String getBody() { return null; }
  public int getCode() { return 0; }
  public String getMessage() { return null; }
  public void close() {}
  public java.io.File getFile() { return null; }
  public boolean isSuccess() { return false; }
  public void setBodyBytes(byte[] p0) {}
  public void setFile(java.io.File p0) {}
  public void setExtra(Object p0) {}
}
