// Stand-in for the ad SDK class com.pgl.ssdk.ces.out.PglSSConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.pgl.ssdk.ces.out;

public class PglSSConfig {
  private static com.pgl.ssdk.ces.out.PglSSConfig shared;
  public PglSSConfig() {}
  public static com.pgl.ssdk.ces.out.PglSSConfig builder() { return shared == null ? (shared = new com.pgl.ssdk.ces.out.PglSSConfig()) : shared; }
  public static com.pgl.ssdk.ces.out.PglSSConfig setAppId(String p0) { return shared == null ? (shared = new com.pgl.ssdk.ces.out.PglSSConfig()) : shared; }
  public static com.pgl.ssdk.ces.out.PglSSConfig setOVRegionType(int p0) { return shared == null ? (shared = new com.pgl.ssdk.ces.out.PglSSConfig()) : shared; }
  public static com.pgl.ssdk.ces.out.PglSSConfig setAdsdkVersionCode(int p0) { return shared == null ? (shared = new com.pgl.ssdk.ces.out.PglSSConfig()) : shared; }
  public static Object build() { return null; }
}
