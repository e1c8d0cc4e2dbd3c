// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.AdEvents, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class AdEvents {
  private static com.iab.omid.library.bytedance2.adsession.AdEvents shared;
  public AdEvents() {}
  public static com.iab.omid.library.bytedance2.adsession.AdEvents createAdEvents(com.iab.omid.library.bytedance2.adsession.AdSession p0) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.AdEvents()) : shared; }
}
