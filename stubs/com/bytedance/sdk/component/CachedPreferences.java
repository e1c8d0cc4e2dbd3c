// Stand-in for the ad SDK class com.bytedance.sdk.component.CachedPreferences, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component;

public class CachedPreferences {
  public CachedPreferences() {}
  public static com.bytedance.sdk.component.CachedPreferences getInstance(android.content.Context p0, String p1) { return null; }
  public com.bytedance.sdk.component.CachedPreferences.PendingEditor edit() { return null; }
  public Object contains(String p0) { return null; }
  public static Object getString(String p0, String p1) { return null; }
  public static Object getInt(String p0, int p1) { return null; }
  public static Object getFloat(String p0, float p1) { return null; }
  public static Object getBoolean(String p0, boolean p1) { return null; }
  public static Object getLong(String p0, long p1) { return null; }
  public static class PendingEditor {
    public PendingEditor() {}
  }
}
