// Stand-in for the AppLovin SDK's mediation adapter wrapper (the SDK is not served): the tag it logs under.
package com.applovin.impl.mediation;

public class g_2 {
  public String tag;

  /** The wrapped network's SDK and adapter versions: no network adapter is in the app, so none. */
  public String getSdkVersion() {
    return null;
  }

  public String getAdapterVersion() {
    return null;
  }

  public static String d(g_2 adapter) {
    return adapter.tag;
  }
}
