// Stand-in for the ad SDK class com.bytedance.sdk.component.network.client.ConfigCenter, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.network.client;

public class ConfigCenter extends com.bytedance.sdk.component.ipc.provider.net.HttpConnection {
  private static com.bytedance.sdk.component.network.client.ConfigCenter shared;
  public ConfigCenter() {}
  public static com.bytedance.sdk.component.network.client.ConfigCenter parse(String p0) { return shared == null ? (shared = new com.bytedance.sdk.component.network.client.ConfigCenter()) : shared; }
}
