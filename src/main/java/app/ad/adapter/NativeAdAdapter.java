package app.ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;

import events.AdCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import model.AdErrorCode;
import model.AdResultData;
import model.AdType;

import request.AdRequest;

import strings.StringDecoder;

import app.task.AdAdapter;
import app.task.AdResult;

public final class NativeAdAdapter extends AdAdapter {

    public PAGNativeAd nativeAd;

    @Override
    public Object loadAd(FragmentActivity context, AdRequest adRequest, AdCallback adLoader,
                         Continuation<? super AdAdapter> continuation) {
        final CancellableContinuationImpl cancellableContinuation =
                new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        PAGNativeAd.loadAd(adRequest.placementId, new PAGNativeRequest(), new NativeLoadListener(cancellableContinuation, this));
        Object x = cancellableContinuation.getResult();
        if (x == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return x;
    }

    @Override
    public void present(Object context, ListenerImpl callback) {
        if (context instanceof ViewGroup) {
            final AdResult result = prepareNativeAd(callback);
            if (result != null) {
                attachView(result.view, (ViewGroup) context);
                callback.onShow(context, adInfo, this);
            } else {
                callback.onError(AdErrorCode.AD_NOT_LOADED.code, StringDecoder.decode("", ""));
            }
        } else if (context instanceof Activity) {
            final AdResult adResult = prepareNativeAd(callback);
            if (adResult != null) {
                NativeInterstitialActivity.Companion.start((Activity) context, adResult, new NativeInterstitialCallback((ListenerImpl) callback, context, this));
            } else {
                callback.onError(AdErrorCode.AD_NOT_LOADED.code, StringDecoder.decode("", ""));
            }
        } else {
            callback.onError(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }

    public final AdResult prepareNativeAd(ListenerImpl callback) {
        final PAGNativeAd ad = this.nativeAd;
        if (ad == null) return null;
        AdResultData resultData = new AdResultData(AdType.PANGLE, getConfig().index, ad);
        return callback.renderNativeAd(resultData);
    }

    @Override
    public void release() {
    }

}
