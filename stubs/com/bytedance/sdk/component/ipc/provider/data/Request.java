// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.data.Request, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider.data;

public interface Request {
  Object getLoader();
  byte getMode();
  String toJson();
  org.json.JSONObject getData();
  void setData(org.json.JSONObject p0);
  void setMessage(String p0);
  void setStatus(byte p0);
  void setUpdatedAt(long p0);
  void setKey(String p0);
  void setPriority(byte p0);
  void setCreatedAt(long p0);
  void setCount(int p0);
  String getKey();
  void setDuration(long p0);
  byte getStatus();
  byte getPriority();
  long getCreatedAt();
  long getUpdatedAt();
  int getCount();
  public static class DataLoader {
    public DataLoader() {}
  }
}
