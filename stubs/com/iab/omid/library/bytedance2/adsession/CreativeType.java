// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.CreativeType, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class CreativeType {
  public static Object HTML_DISPLAY;
  public static Object VIDEO;
  public CreativeType() {}
}
