// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.AdSession, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class AdSession {
  private static com.iab.omid.library.bytedance2.adsession.AdSession shared;
  public AdSession() {}
  public static com.iab.omid.library.bytedance2.adsession.AdSession createAdSession(com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration p0, com.iab.omid.library.bytedance2.adsession.AdSessionContext p1) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.AdSession()) : shared; }
}
