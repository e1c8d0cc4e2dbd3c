package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.task.AdAdapter;
import app.task.AdResult;

import callback.AdCallback;

import com.anythink.nativead.api.ATNative;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;

import config.AdRequest;

import eh.l1_2;

import ig.l;

import model.AdErrorCode;
import model.AdResultData;
import model.AdType;

import rg.k;

import util.Texts;

public final class NativeAdSource extends AdAdapter {

    public ATNative nativeLoader;

    @Override
    public final void release() {

    }

    @Override
    public final Object loadAd(FragmentActivity activity, AdRequest request, AdCallback callback, bg.d_2<? super AdAdapter> continuation) {
        k<AdAdapter> cc = new k<>(1, ig.k.e0(continuation));
        cc.t();
        ATNative nativeLoader = new ATNative(activity, request.placementId, new NativeLoadListener(cc, this));
        this.nativeLoader = nativeLoader;
        nativeLoader.makeAdRequest();
        Object object = cc.s();
        if (object == cg.a_2.n) {
            l1_2.p(continuation);
        }
        return object;
    }

    @Override
    public final void show(Object target, ListenerImpl listener) {
        if (target instanceof ViewGroup) {
            AdResult result = createResult(listener);
            if (result != null) {
                AdAdapter.attachView(result.view, (ViewGroup) target);
                listener.onShown(target, this.request, this);
            } else {
                listener.onError(AdErrorCode.AD_NOT_READY.code, Texts.join("", ""));
            }
        } else if (target instanceof Activity) {
            boolean shown = false;
            AdResult result = createResult(listener);
            if (result != null) {
                NativeInterstitialActivity.Companion.start((Activity) target, result, new NativeInterstitialCallback(listener, target, this));
                shown = true;
            }
            if (!shown) {
                listener.onError(AdErrorCode.AD_NOT_READY.code, Texts.join("", ""));
            }
        } else {
            listener.onError(AdErrorCode.INVALID_TARGET.code, Texts.join("", ""));
        }
    }

    public final AdResult createResult(ListenerImpl listener) {
        if (this.nativeLoader == null) {
            return null;
        }
        AdType type = AdType.NATIVE;
        int slot = getConfig().slot;
        ATNative nativeLoader = this.nativeLoader;
        l.c(nativeLoader);
        AdResultData data = new AdResultData(type, slot, nativeLoader.getNativeAd());
        return listener.buildResult(data);
    }
}
