// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.Partner, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class Partner {
  private static com.iab.omid.library.bytedance2.adsession.Partner shared;
  public Partner() {}
  public static com.iab.omid.library.bytedance2.adsession.Partner createPartner(String p0, String p1) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.Partner()) : shared; }
}
