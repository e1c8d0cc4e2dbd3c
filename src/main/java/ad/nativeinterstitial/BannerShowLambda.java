/*
 * Shows a cached banner. BannerAdLoader.show invokes it with the holder's TPBanner; it hands the
 * show callback to the loader's current listener, attaches the banner to the target ViewGroup, and
 * reports the show with the loader's consumed value.
 */
package ad.nativeinterstitial;

import android.view.ViewGroup;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.open.banner.TPBanner;

import app.task.AdAdapter;
import kotlin.Unit;
import adcallback.AdCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BannerShowLambda extends Lambda implements Function1 {
    public final BannerAdLoader loader;
    public final AdCallback callback;
    public final Object view;

    public BannerShowLambda(BannerAdLoader bannerAdLoader, ListenerImpl impl, Object view) {
        super(1);
        this.loader = bannerAdLoader;
        this.callback = impl;
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        TPBanner banner = (TPBanner) o;
        BannerAdLoader.BannerListener bannerListener = this.loader.bannerListener;
        if (bannerListener != null) {
            // The callback is wired before attaching, so clicks, closes and show failures from the
            // now-visible banner reach it.
            bannerListener.callback = this.callback;
        }
        AdAdapter.attachView(banner, (ViewGroup) this.view);
        AdCallback adCallback = this.callback;
        Object view = this.view;
        AdAdapter adAdapter = this.loader;
        adCallback.show(view, adAdapter.consumed, adAdapter);
        return Unit.INSTANCE;
    }
}
