/*
 * Starts a cached interstitial. InterstitialAdLoader.show invokes it with the holder's
 * TPInterstitial; it stores the target activity and the callback on the loader's current listener,
 * then calls showAd, and the show itself is reported later from onAdImpression.
 */
package ad.nativeinterstitial;

import android.app.Activity;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import kotlin.Unit;
import adcallback.AdCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InterstitialShowLambda extends Lambda implements Function1 {
    public final InterstitialAdLoader loader;
    public final Object view;
    public final AdCallback callback;

    public InterstitialShowLambda(InterstitialAdLoader interstitialAdLoader, Object view, ListenerImpl impl) {
        super(1);
        this.loader = interstitialAdLoader;
        this.view = view;
        this.callback = impl;
    }

    @Override
    public final Object invoke(Object o) {
        TPInterstitial interstitial = (TPInterstitial) o;
        InterstitialAdLoader.InterstitialListener interstitialListener = this.loader.interstitialListener;
        if (interstitialListener != null) {
            // The activity is stored before the callback, so whenever onAdImpression sees a
            // callback its checkNotNull on the activity holds. The cast relies on show having
            // checked for a FragmentActivity.
            interstitialListener.activity = (Activity) this.view;
        }
        if (interstitialListener != null) {
            interstitialListener.callback = this.callback;
        }
        interstitial.showAd((Activity) this.view, "");
        return Unit.INSTANCE;
    }
}
