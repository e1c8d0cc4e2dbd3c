// Stand-in for the AppLovin SDK's mediation adapter wrapper (the SDK is not served): the tag it logs under and the
// native ad view and container it is given.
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

  private com.applovin.mediation.nativeAds.MaxNativeAdView nativeAdView;
  private android.view.ViewGroup nativeAdContainer;

  /** The native ad's view (a) and its container (b), kept for the ad to show in. */
  public void a(com.applovin.mediation.nativeAds.MaxNativeAdView view) {
    nativeAdView = view;
  }

  public void b(android.view.ViewGroup container) {
    nativeAdContainer = container;
  }

  public com.applovin.mediation.nativeAds.MaxNativeAdView uo() {
    return nativeAdView;
  }

  public android.view.ViewGroup up() {
    return nativeAdContainer;
  }

  public static String d(g_2 adapter) {
    return adapter.tag;
  }
}
