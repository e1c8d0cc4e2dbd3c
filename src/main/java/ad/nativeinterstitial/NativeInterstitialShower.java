/*
 * Takes a loaded native ad and asks the listener to build a displayable result from it, tagged
 * with the native interstitial type and the loader's request id. When a result comes back, it
 * opens the native interstitial screen on the stored activity.
 */
package ad.nativeinterstitial;

import android.app.Activity;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;
import com.tradplus.ads.open.nativead.TPNative;

import adcallback.AdCallback;

import app.data.AdResultData;
import app.data.AdType;

import app.task.AdResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NativeInterstitialShower extends Lambda implements Function1 {
    public final Object activity;
    public final SimpleNativeAdLoader loader;
    public final AdCallback listener;

    public NativeInterstitialShower(ListenerImpl listenerImpl, SimpleNativeAdLoader simpleNativeAdLoader, Object activity) {
        super(1);
        this.loader = simpleNativeAdLoader;
        this.listener = listenerImpl;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object nativeAd) {
        invoke((TPNative) nativeAd);
        return Unit.INSTANCE;
    }

    public final void invoke(TPNative nativeAd) {
        // A null result from createView shows nothing. The AdEventAdapter is built from the same
        // listener, loader and activity, so the screen's ad events reach the same callback.
        AdResult adResult = this.listener.createView(new AdResultData(AdType.NATIVE_INTERSTITIAL, this.loader.getRequest().id, nativeAd));
        if (adResult != null) {
            int requestCode = NativeInterstitialActivity.ZERO;
            NativeInterstitialActivity.IntentLauncher.start((Activity) this.activity, adResult, new AdEventAdapter(this.listener, this.loader, this.activity));
        }
    }
}
