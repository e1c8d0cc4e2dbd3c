// Stand-in for the ad SDK class com.pgl.ssdk.ces.out.PglSSManager, which this copy lacks: only the members its callers use (pangle-core).
package com.pgl.ssdk.ces.out;

public class PglSSManager {
  public PglSSManager() {}
  public static Object getInstance() { return null; }
  public void setGaid(String p0) {}
  public void setDeviceId(String p0) {}
  public Object getToken() { return null; }
  public Object getFeatureHash(String p0, byte[] p1) { return null; }
  public void reportNow(String p0) {}
}
