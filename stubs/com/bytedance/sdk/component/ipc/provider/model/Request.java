// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.model.Request, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider.model;

public class Request {
  public Request() {}
  public org.json.JSONObject getParams() { return null; }
  public byte getType() { return 0; }
  public CharSequence getId() { return null; }
  public Object getData() { return null; }
  public int getCreatedAt() { return 0; }
  public void setUpdatedAt(long p0) {}
  public CharSequence getKey() { return null; }
  public int getFormat() { return 0; }
  public int getQueuedAt() { return 0; }
  public void setDispatchedAt(long p0) {}
}
