package ad.nativeinterstitial;

import android.view.ViewGroup;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.open.banner.TPBanner;

import app.task.AdAdapter;
import base.Unit;
import callback.AdCallback;
import functions.Function1;
import internal.KotlinLambda;

public final class BannerShowLambda extends KotlinLambda implements Function1 {
    public final BannerAdLoader loader;
    public final AdCallback callback;
    public final Object view;

    public BannerShowLambda(BannerAdLoader bannerAdLoader, ListenerImpl impl, Object obj) {
        super(1);
        this.loader = bannerAdLoader;
        this.callback = impl;
        this.view = obj;
    }

    @Override
    public final Object invoke(Object o) {
        TPBanner banner = (TPBanner) o;
        BannerAdLoader.BannerListener bannerListener = this.loader.bannerListener;
        if (bannerListener != null) {
            bannerListener.callback = this.callback;
        }
        AdAdapter.attachView(banner, (ViewGroup) this.view);
        AdCallback adCallback = this.callback;
        Object obj = this.view;
        AdAdapter adAdapter = this.loader;
        adCallback.onShow(obj, adAdapter.source, adAdapter);
        return Unit.INSTANCE;
    }
}
