package ad.nativeinterstitial;

import android.app.Activity;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import base.Unit;
import callback.AdCallback;
import functions.Function1;
import internal.KotlinLambda;

public final class InterstitialShowLambda extends KotlinLambda implements Function1 {
    public final InterstitialAdLoader loader;
    public final Object view;
    public final AdCallback callback;

    public InterstitialShowLambda(InterstitialAdLoader interstitialAdLoader, Object obj, ListenerImpl impl) {
        super(1);
        this.loader = interstitialAdLoader;
        this.view = obj;
        this.callback = impl;
    }

    @Override
    public final Object invoke(Object o) {
        TPInterstitial interstitial = (TPInterstitial) o;
        InterstitialAdLoader.InterstitialListener interstitialListener = this.loader.interstitialListener;
        if (interstitialListener != null) {
            interstitialListener.activity = (Activity) this.view;
        }
        if (interstitialListener != null) {
            interstitialListener.callback = this.callback;
        }
        interstitial.showAd((Activity) this.view, "");
        return Unit.INSTANCE;
    }
}
