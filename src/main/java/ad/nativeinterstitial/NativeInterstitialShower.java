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
    public final Object $activity;
    public final SimpleNativeAdLoader $adRequest;
    public final AdCallback $listener;

    public NativeInterstitialShower(ListenerImpl listenerImpl, SimpleNativeAdLoader simpleNativeAdLoader, Object activity) {
        super(1);
        this.$adRequest = simpleNativeAdLoader;
        this.$listener = listenerImpl;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((TPNative) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TPNative tPNative) {
        AdResult adResultG = this.$listener.createView(new AdResultData(AdType.NATIVE_INTERSTITIAL, this.$adRequest.getRequest().id, tPNative));
        if (adResultG != null) {
            int requestCode = NativeInterstitialActivity.ZERO;
            NativeInterstitialActivity.IntentLauncher.start((Activity) this.$activity, adResultG, new AdEventAdapter(this.$listener, this.$adRequest, this.$activity));
        }
    }
}
