// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class FriendlyObstructionPurpose {
  public static Object OTHER;
  public FriendlyObstructionPurpose() {}
}
