// Stand-in for the ad SDK class com.bytedance.sdk.component.image.NetworkClient, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class NetworkClient {
  public NetworkClient() {}
}
