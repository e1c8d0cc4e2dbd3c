// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.Omid, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2;

public class Omid {
  public Omid() {}
  public static void activate(android.content.Context p0) {}
  public static boolean isActive() { return false; }
}
