// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.Call, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class Call {
  public Call() {}
}
