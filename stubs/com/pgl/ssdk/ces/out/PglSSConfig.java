// Stand-in for the ad SDK class com.pgl.ssdk.ces.out.PglSSConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.pgl.ssdk.ces.out;

public class PglSSConfig {
  public PglSSConfig() {}
  public static com.pgl.ssdk.ces.out.PglSSConfig builder() { return null; }
  public static Object setAppId(String p0) { return null; }
}
