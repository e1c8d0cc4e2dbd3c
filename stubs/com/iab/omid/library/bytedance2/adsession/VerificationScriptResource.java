// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.VerificationScriptResource, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class VerificationScriptResource {
  public VerificationScriptResource() {}
  public static Object createVerificationScriptResourceWithParameters(String p0, Object p1, String p2) { return null; }
  public static Object createVerificationScriptResourceWithoutParameters(Object p0) { return null; }
}
