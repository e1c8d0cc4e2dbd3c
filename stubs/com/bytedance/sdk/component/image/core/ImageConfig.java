// Stand-in for the ad SDK class com.bytedance.sdk.component.image.core.ImageConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image.core;

public class ImageConfig {
  public ImageConfig() {}
  public static class Builder {
    public Builder() {}
    public com.bytedance.sdk.component.image.NetworkResponse execute(com.bytedance.sdk.component.image.Request p0) { return new com.bytedance.sdk.component.image.NetworkResponse(); }
    public String url(Object p0) { return null; }
    public Object execute() { return null; }
    public byte[] bytes() { return null; }
    public Object cache(com.bytedance.sdk.component.image.core.cache.CacheConfig p0) { return null; }
    public Object executor(Object p0) { return null; }
    public com.bytedance.sdk.component.http.client.ClientConfig getHttpClient() { return new com.bytedance.sdk.component.http.client.ClientConfig.Builder().build(); }
  }
}
