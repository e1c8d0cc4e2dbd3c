/*
 * Loads a PAG native ad as a suspending call and renders it either inside a container or as a
 * full-screen interstitial activity. load follows the same continuation pattern as the other
 * adapters, with NativeLoadListener storing the ad in nativeAd. Both show paths build the view
 * through prepareNativeAd, which hands the raw ad to the ListenerImpl for rendering.
 */
package app.ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;

import adcallback.AdCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import ad.error.AdErrorCode;
import app.data.AdResultData;
import app.data.AdType;

import ads.model.AdRequest;

import strings.StringDecoder;

import app.task.AdAdapter;
import app.task.AdResult;

public final class NativeAdAdapter extends AdAdapter {

    public PAGNativeAd nativeAd;

    @Override
    public Object load(FragmentActivity context, AdRequest adRequest, AdCallback adLoader,
                         Continuation<? super AdAdapter> continuation) {
        final CancellableContinuationImpl cancellableContinuation =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        PAGNativeAd.loadAd(adRequest.id, new PAGNativeRequest(), new NativeLoadListener(cancellableContinuation, this));
        Object x = cancellableContinuation.getResult();
        if (x == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return x;
    }

    @Override
    public void show(Object context, ListenerImpl callback) {
        // A container is checked first. There the ad is attached in place and the show is reported
        // at once. For an Activity target, that report waits for NativeInterstitialCallback, which
        // hears when the activity has shown the ad.
        if (context instanceof ViewGroup) {
            final AdResult result = prepareNativeAd(callback);
            if (result != null) {
                attachView(result.view, (ViewGroup) context);
                callback.show(context, this.consumed, this);
            } else {
                callback.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
            }
        } else if (context instanceof Activity) {
            final AdResult adResult = prepareNativeAd(callback);
            if (adResult != null) {
                NativeInterstitialActivity.IntentLauncher.start((Activity) context, adResult, new NativeInterstitialCallback(callback, context, this));
            } else {
                callback.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
            }
        } else {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }

    /**
     * Returns null when no ad has loaded. Otherwise it wraps the ad with AdType.PANGLE and the
     * request id and lets the callback build the view. show treats a null from either step as
     * NOT_READY.
     */
    public final AdResult prepareNativeAd(ListenerImpl callback) {
        final PAGNativeAd ad = this.nativeAd;
        if (ad == null) return null;
        AdResultData resultData = new AdResultData(AdType.PANGLE, getRequest().id, ad);
        return callback.createView(resultData);
    }

    @Override
    public void destroy() {
    }

}
