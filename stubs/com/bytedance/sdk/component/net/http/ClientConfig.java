// Stand-in for the ad SDK class com.bytedance.sdk.component.net.http.ClientConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.http;

public class ClientConfig {
  public ClientConfig() {}
  public com.bytedance.sdk.component.net.http.Response2 newCall(com.bytedance.sdk.component.net.http.Request p0) { return new com.bytedance.sdk.component.net.http.Response2(); }
  public static class Builder {
    public Builder() {}
  }
}
