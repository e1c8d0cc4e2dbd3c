package holders;

import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.banner.BannerAdListener;

// Keeps one TradPlus banner ad alive between loads, with the listener of the latest load.
public final class BannerHolder {
    public static final BannerHolder INSTANCE = new BannerHolder();

    public TPBanner ad;
    public BannerAdListener listener;
}
