package holders;

import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

// Keeps one TradPlus interstitial ad alive between loads, with the listener of the latest load.
public final class InterstitialHolder {
    public static final InterstitialHolder INSTANCE = new InterstitialHolder();

    public TPInterstitial ad;
    public InterstitialAdListener listener;
}
