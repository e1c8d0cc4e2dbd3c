// Stand-in for the ad SDK class com.anythink.expressad.foundation.util.k, which this copy lacks: only the members its callers use (pangle-core).
package com.anythink.expressad.foundation.util;

public class k {
  public k() {}
  public static Object a(android.content.Context p0, String p1, String p2) { return null; }
}
