/*
 * Loads a full-screen interstitial through the PAG SDK as a suspending call and shows it over an
 * activity. load waits on a cancellable continuation that InterstitialLoadListener resumes after
 * storing the ad in interstitialAd. Unlike the banner path, the AdCallback passed to load is not
 * notified on success.
 */
package app.ad.adapter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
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

public final class InterstitialAdAdapter extends AdAdapter {

    /**
     * Set only by InterstitialLoadListener.onAdLoaded; a null value makes show report NOT_READY.
     */
    public PAGInterstitialAd interstitialAd;

    @Override
    public Object load(FragmentActivity context, AdRequest adRequest,
                         AdCallback adLoader, Continuation<? super AdAdapter> continuation) {
        final CancellableContinuationImpl cancellableContinuation =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        PAGInterstitialAd.loadAd(adRequest.id, new PAGInterstitialRequest(),
                new InterstitialLoadListener(cancellableContinuation, this));
        // Returns the suspended marker unless the listener already resumed during loadAd. In that
        // case it returns the adapter or throws the failure.
        Object x = cancellableContinuation.getResult();
        if (x == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return x;
    }

    @Override
    public void show(Object activity, ListenerImpl callback) {
        if (activity instanceof FragmentActivity) {
            PAGInterstitialAd ad = interstitialAd;
            if (ad == null) {// 未提供广告资源
                callback.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
                return;
            }
            // Show events and failures reach the ListenerImpl through InterstitialCallback, which
            // also gets the target and this adapter. It is set before show so that early events
            // have a receiver.
            ad.setAdInteractionCallback(new InterstitialCallback(callback, activity, this));
            ad.show((Activity) activity);
        } else {// Activity不存在
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void destroy() {
    }

}
