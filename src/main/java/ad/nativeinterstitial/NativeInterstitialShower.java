package ad.nativeinterstitial;

import android.app.Activity;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;
import com.tradplus.ads.open.nativead.TPNative;

import adcallback.AdCallback;

import addata.AdResultData;
import addata.AdType;

import app.task.AdResult;

import hg.l;

import ig.m_2;

import xf.z_2;

public final class NativeInterstitialShower extends m_2 implements l {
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
        return z_2.a;
    }

    public final void invoke(TPNative tPNative) {
        AdResult adResultG = this.$listener.onAdLoaded(new AdResultData(AdType.NATIVE_INTERSTITIAL, this.$adRequest.getConfig().adUnitId, tPNative));
        if (adResultG != null) {
            int requestCode = NativeInterstitialActivity.requestCode;
            NativeInterstitialActivity.IntentLauncher.start((Activity) this.$activity, adResultG, new AdEventAdapter(this.$listener, this.$adRequest, this.$activity));
        }
    }
}
