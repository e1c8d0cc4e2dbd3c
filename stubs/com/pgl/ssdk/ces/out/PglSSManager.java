// Stand-in for the ad SDK class com.pgl.ssdk.ces.out.PglSSManager, which this copy lacks: only the members its callers use (pangle-core).
package com.pgl.ssdk.ces.out;

public class PglSSManager {
  private static com.pgl.ssdk.ces.out.PglSSManager shared;
  public PglSSManager() {}
  public static com.pgl.ssdk.ces.out.PglSSManager getInstance() { return shared == null ? (shared = new com.pgl.ssdk.ces.out.PglSSManager()) : shared; }
  public void setGaid(String p0) {}
  public void setDeviceId(String p0) {}
  public String getToken() { return null; }
  public java.util.Map getFeatureHash(String p0, byte[] p1) { return null; }
  public void reportNow(String p0) {}
  public static Object init(android.content.Context p0, Object p1, Object p2, Object p3, String p4, String p5) { return null; }
}
