// Stand-in for the ad SDK class com.bytedance.sdk.component.net.HttpResponse, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net;

public class HttpResponse {
  public HttpResponse() {}
  public boolean isSuccessful() { return false; }
  public String getBody() { return null; }
  public int getCode() { return 0; }
  public String getMessage() { return null; }
  public void close() {}
  public Object getFile() { return null; }
  public boolean isSuccess() { return false; }
}
