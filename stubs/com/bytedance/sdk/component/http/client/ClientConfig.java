// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.ClientConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class ClientConfig {
  public ClientConfig() {}
  public Object newCall(com.bytedance.sdk.component.http.client.HttpRequest p0) { return null; }
}
