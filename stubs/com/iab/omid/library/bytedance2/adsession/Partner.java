// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.Partner, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class Partner {
  public Partner() {}
  public static Object createPartner(String p0, String p1) { return null; }
}
