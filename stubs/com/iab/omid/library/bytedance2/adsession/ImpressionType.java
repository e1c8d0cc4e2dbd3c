// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.ImpressionType, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class ImpressionType {
  public static Object BEGIN_TO_RENDER;
  public ImpressionType() {}
}
