// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.VerificationScriptResource, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class VerificationScriptResource {
  private static com.iab.omid.library.bytedance2.adsession.VerificationScriptResource shared;
  public VerificationScriptResource() {}
  public static com.iab.omid.library.bytedance2.adsession.VerificationScriptResource createVerificationScriptResourceWithParameters(String p0, Object p1, String p2) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.VerificationScriptResource()) : shared; }
  public static com.iab.omid.library.bytedance2.adsession.VerificationScriptResource createVerificationScriptResourceWithoutParameters(Object p0) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.VerificationScriptResource()) : shared; }
}
