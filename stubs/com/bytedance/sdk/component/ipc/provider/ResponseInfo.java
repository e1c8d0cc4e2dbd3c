// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.ResponseInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider;

public class ResponseInfo {
  public ResponseInfo() {}
  public Object getCode() { return null; }
}
