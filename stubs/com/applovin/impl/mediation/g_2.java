// Stand-in for the ad SDK class com.applovin.impl.mediation.g_2, which this copy lacks: only the members its callers use (pangle-core).
package com.applovin.impl.mediation;

public class g_2 {
  public g_2() {}
}
