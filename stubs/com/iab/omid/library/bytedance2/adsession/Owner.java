// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.Owner, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession;

public class Owner {
  public static Object NATIVE;
  public static Object NONE;
  public Owner() {}
}
