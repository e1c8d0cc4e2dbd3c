package holders;

import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.NativeAdListener;

// Keeps one TradPlus native ad alive between loads, with the listener of the latest load.
public final class SimpleNativeHolder {
    public static final SimpleNativeHolder INSTANCE = new SimpleNativeHolder();

    public TPNative ad;
    public NativeAdListener listener;
}
