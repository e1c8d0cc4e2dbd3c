// Stand-in for the ad SDK class com.bytedance.sdk.component.dispatch.thread.BatchResponse, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.dispatch.thread;

public class BatchResponse {
  public Object attempts;
  public boolean cancelled;
  public int code;
  public boolean success;
  public BatchResponse() {}
  public BatchResponse(Object p0, boolean p1, Object p2, boolean p3, String p4) {}
}
