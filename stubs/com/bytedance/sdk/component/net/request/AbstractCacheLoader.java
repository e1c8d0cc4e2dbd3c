// Stand-in for the ad SDK class com.bytedance.sdk.component.net.request.AbstractCacheLoader, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.request;

public class AbstractCacheLoader {
  public Object MediaType;
  public String url;
  public AbstractCacheLoader() {}
  public AbstractCacheLoader(com.bytedance.sdk.component.http.client.ClientConfig p0) {}
  public void addHeader(String p0, String p1) {}
  public Object getTag() { return null; }
  public Object warn(String p0, String p1) { return null; }
  public static class Builder {
    public Builder() {}
  }
  public static class ClientConfig extends com.bytedance.sdk.component.http.client.ClientConfig {
    public ClientConfig() {}
  }
  public static class HttpClient {
    public HttpClient() {}
  }
  public static class Request {
    public Request() {}
  }
}
