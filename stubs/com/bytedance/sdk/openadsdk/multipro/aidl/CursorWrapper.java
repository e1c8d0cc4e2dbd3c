// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.aidl.CursorWrapper, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class CursorWrapper {
  public CursorWrapper() {}
  public CursorWrapper(java.util.Map<String,java.util.List<String>> p0) {}
  public boolean moveToFirst() { return false; }
  public int getColumnIndex(String p0) { return 0; }
  public String getString(int p0) { return null; }
  public Long getLong(int p0) { return null; }
  public boolean moveToNext() { return false; }
  public void close() {}
}
