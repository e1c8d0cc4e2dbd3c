// Stand-in for the ad SDK class com.bytedance.sdk.component.dispatch.thread.ResponseItem, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.dispatch.thread;

public class ResponseItem {
  public ResponseItem() {}
  public ResponseItem(com.bytedance.sdk.component.dispatch.thread.BatchResponse p0, java.util.List<com.bytedance.sdk.component.ipc.provider.model.Request> p1) {}
  public com.bytedance.sdk.component.dispatch.thread.BatchResponse getResponse() { return new com.bytedance.sdk.component.dispatch.thread.BatchResponse(); }
  public java.util.List<com.bytedance.sdk.component.ipc.provider.model.Request> getRequests() { return null; }
}
