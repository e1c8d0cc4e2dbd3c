/*
 * Loads a TPNative kept in SimpleNativeHolder as a suspending call that resolves to this loader or
 * fails with AdException. Its listener only resolves the load: clicks and show failures go to the
 * SDK's base handlers and reach no AdCallback. load rebinds the holder's listener, resumes at once
 * when a cached ad is ready, and otherwise creates and loads an ad. show needs a FragmentActivity
 * and passes the cached ad to NativeInterstitialShower, or reports NOT_READY through
 * SimpleNativeFailureLambda when none is cached.
 */
package ad.nativeinterstitial;

import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import app.task.AdAdapter;
import kotlin.Unit;
import adcallback.AdCallback;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import ad.error.AdException;
import holders.SimpleNativeHolder;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ad.error.AdErrorCode;
import ads.model.AdRequest;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.ResultKt;
import strings.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SimpleNativeAdLoader extends AdAdapter {
    /**
     * Ensures the load continuation is resumed once across the ready check, onAdLoaded and
     * onAdLoadFailed; resuming a CancellableContinuation twice throws IllegalStateException.
     */
    public final AtomicBoolean resumed = new AtomicBoolean(false);

    public final class SimpleNativeListener extends NativeAdListener {
        public final CancellableContinuation<AdAdapter> continuation;

        public SimpleNativeListener(CancellableContinuationImpl continuation) {
            this.continuation = continuation;
        }

        /**
         * Clicks are passed only to the base listener; this class forwards none to a callback.
         */
        @Override
        public final void onAdClicked(TPAdInfo adInfo) {
            super.onAdClicked(adInfo);
        }

        @Override
        public final void onAdLoadFailed(TPAdError adError) {
            super.onAdLoadFailed(adError);
            SimpleNativeAdLoader simpleNativeAdLoader = SimpleNativeAdLoader.this;
            Continuation continuation = this.continuation;
            if (!simpleNativeAdLoader.resumed.getAndSet(true)) {
                String message;
                // A null error gives code -1 and an empty message, and a null message alone
                // becomes empty too.
                continuation.resumeWith(ResultKt.createFailure(new AdException(adError != null ? adError.getErrorCode() : -1,
                        (message = adError != null ? adError.getErrorMsg() : null) == null ? "" : message)));
            }
        }

        @Override
        public final void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
            super.onAdLoaded(adInfo, baseAd);
            SimpleNativeAdLoader simpleNativeAdLoader = SimpleNativeAdLoader.this;
            Continuation continuation = this.continuation;
            if (!simpleNativeAdLoader.resumed.getAndSet(true)) {
                // The loader is the success value, and the ad stays in SimpleNativeHolder for show
                // to read.
                continuation.resumeWith(simpleNativeAdLoader);
            }
        }

        @Override
        public final void onAdShowFailed(TPAdError adError, TPAdInfo adInfo) {
            super.onAdShowFailed(adError, adInfo);
        }
    }

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        // Wraps the caller's continuation so listener callbacks can resume it after load returns;
        // initCancellability must run before any resume.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        SimpleNativeListener listener = new SimpleNativeListener(cancellable);
        SimpleNativeHolder holder = SimpleNativeHolder.INSTANCE;
        // The listener lives only in the holder, which every loader instance shares, so it
        // replaces any earlier listener on a cached ad.
        holder.listener = listener;
        TPNative nativeAd = holder.ad;
        if (nativeAd != null) {
            nativeAd.setAdListener(listener);
        }
        TPNative readyNative = holder.ad;
        // A ready cached ad resumes immediately, so getResult below returns this loader without
        // suspending.
        if (readyNative != null ? readyNative.isReady() : false) {
            // Resume the continuation only once
            if (!resumed.getAndSet(true)) {
                cancellable.resumeWith(this);
            }
        } else {
            String adUnitId = request.id;
            if (holder.ad == null) {
                // The unit id is fixed at construction, so a cached ad keeps the id it was first
                // built with.
                holder.ad = new TPNative(activity, adUnitId);
            }
            TPNative listenerNative = holder.ad;
            if (listenerNative != null) {
                listenerNative.setAdListener(holder.listener);
            }
            TPNative loadNative = holder.ad;
            if (loadNative != null) {
                loadNative.loadAd();
            }
        }
        // This is the value set by the ready branch, or COROUTINE_SUSPENDED until onAdLoaded or
        // onAdLoadFailed resumes it.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public final void destroy() {
        TPNative nativeAd = SimpleNativeHolder.INSTANCE.ad;
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        // Nulling the holder makes the next load construct a new TPNative for the request's unit
        // id.
        SimpleNativeHolder.INSTANCE.ad = null;
    }

    @Override
    public final void show(Object view, ListenerImpl callback) {
        // This loader shows from a FragmentActivity; any other target fails at once with
        // INVALID_TARGET.
        if (view instanceof FragmentActivity) {
            SimpleNativeFailureLambda failure = new SimpleNativeFailureLambda(callback);
            NativeInterstitialShower show = new NativeInterstitialShower(callback, this, view);
            TPNative nativeAd = SimpleNativeHolder.INSTANCE.ad;
            Unit shown;
            if (nativeAd != null) {
                show.invoke(nativeAd);
                shown = Unit.INSTANCE;
            } else {
                shown = null;
            }
            // shown is null only when no ad is cached, and that case reports NOT_READY through the
            // failure lambda.
            if (shown == null) {
                failure.invoke();
            }
        } else {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }
}
