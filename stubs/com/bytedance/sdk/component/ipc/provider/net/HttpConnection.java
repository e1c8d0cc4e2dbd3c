// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.net.HttpConnection, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider.net;

public class HttpConnection {
  public HttpConnection() {}
}
