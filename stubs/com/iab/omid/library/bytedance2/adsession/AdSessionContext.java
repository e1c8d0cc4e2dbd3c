// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.AdSessionContext, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class AdSessionContext {
  private static com.iab.omid.library.bytedance2.adsession.AdSessionContext shared;
  public AdSessionContext() {}
  public static com.iab.omid.library.bytedance2.adsession.AdSessionContext createHtmlAdSessionContext(com.iab.omid.library.bytedance2.adsession.Partner p0, android.webkit.WebView p1, String p2, String p3) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.AdSessionContext()) : shared; }
  public static com.iab.omid.library.bytedance2.adsession.AdSessionContext createNativeAdSessionContext(com.iab.omid.library.bytedance2.adsession.Partner p0, String p1, java.util.List<com.iab.omid.library.bytedance2.adsession.VerificationScriptResource> p2, String p3, String p4) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.AdSessionContext()) : shared; }
}
