/*
 * Loads a 320x50 banner through the PAG SDK as a suspending call and later embeds its view into a
 * container. load bridges the SDK callback into a cancellable continuation that BannerLoadListener
 * resumes. That listener stores the ad in bannerAd, so show and destroy only act on an ad after a
 * successful load.
 */
package app.ad.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import adcallback.AdCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import ad.error.AdErrorCode;

import ads.model.AdRequest;

import strings.StringDecoder;

import app.task.AdAdapter;

public final class BannerAdAdapter extends AdAdapter {

    /**
     * Null until BannerLoadListener.onAdLoaded stores the loaded ad; show reports NOT_READY while
     * it is null.
     */
    public PAGBannerAd bannerAd;

    @Override
    public Object load(FragmentActivity context, AdRequest adRequest, AdCallback adLoader,
                         Continuation<? super AdAdapter> continuation) {
        final CancellableContinuationImpl cancellableContinuation =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        // Ties the continuation to the caller's job, so cancelling the coroutine also cancels the
        // wait.
        cancellableContinuation.initCancellability();
        PAGBannerAd.loadAd(adRequest.id, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50),
                new BannerLoadListener(cancellableContinuation, this, adLoader));
        // If the listener already resumed during loadAd, getResult yields the adapter or throws
        // the AdException. Otherwise it returns the suspended marker and the coroutine waits for
        // the listener.
        Object x = cancellableContinuation.getResult();
        if (x == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return x;
    }

    @Override
    public void show(Object activity, ListenerImpl callback) {
        if (activity instanceof ViewGroup) {
            PAGBannerAd ad = bannerAd;
            if (ad == null) {// 未提供广告资源
                callback.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
                return;
            }
            ad.setAdInteractionListener(new AdUnitDetailAdapter(callback));
            attachView(ad.getBannerView(), (ViewGroup) activity);
            callback.show(activity, this.consumed, this);
        } else {// View不存在
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void destroy() {
        final PAGBannerAd ad = bannerAd;
        if (ad != null) ad.destroy();
    }

}
