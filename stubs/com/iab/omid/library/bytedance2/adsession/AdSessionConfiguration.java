// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class AdSessionConfiguration {
  private static com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration shared;
  public AdSessionConfiguration() {}
  public static com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration createAdSessionConfiguration(Object p0, Object p1, Object p2, Object p3, boolean p4) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration()) : shared; }
  public static com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration createAdSessionConfiguration(com.iab.omid.library.bytedance2.adsession.CreativeType p0, Object p1, Object p2, com.iab.omid.library.bytedance2.adsession.Owner p3, boolean p4) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration()) : shared; }
}
