/*
 * Wraps a TPInterstitial kept in the shared InterstitialHolder as a suspending load with an
 * activity-based show. load rebinds the holder to a new InterstitialListener and resumes at once
 * with this loader when the cached interstitial is ready. Otherwise it creates an interstitial for
 * the request's unit id and loads it; whichever of ready, loaded or failed comes first resumes the
 * caller, guarded by resumed. show, given a FragmentActivity, lets InterstitialShowLambda store
 * the activity and callback on the listener and start the ad, so the impression callback can
 * report the show later.
 */
package ad.nativeinterstitial;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import app.task.AdAdapter;
import kotlin.Unit;
import adcallback.AdCallback;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import ad.error.AdException;
import holders.InterstitialHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ad.error.AdErrorCode;
import ads.model.AdRequest;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.ResultKt;
import strings.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdLoader extends AdAdapter {
    /**
     * Set by each load and cleared by destroy. InterstitialShowLambda stores on it the activity
     * and callback that the listener's events need.
     */
    public InterstitialListener interstitialListener;
    /**
     * Ensures the load continuation is resumed once across the ready check, onAdLoaded and
     * onAdFailed; a second resume of a CancellableContinuation throws IllegalStateException.
     */
    public final AtomicBoolean resumed = new AtomicBoolean(false);

    public final class InterstitialListener implements InterstitialAdListener {
        /**
         * Null until a show, so clicks, closes, impressions and video errors before then are
         * dropped.
         */
        public AdCallback callback;
        /**
         * Set together with callback by InterstitialShowLambda; onAdImpression requires it
         * whenever callback is set.
         */
        public Activity activity;
        public final CancellableContinuation<AdAdapter> continuation;

        public InterstitialListener(CancellableContinuationImpl continuation) {
            this.continuation = continuation;
        }

        @Override
        public final void onAdClicked(TPAdInfo adInfo) {
            AdCallback callback = this.callback;
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public final void onAdClosed(TPAdInfo adInfo) {
            AdCallback callback = this.callback;
            if (callback != null) {
                callback.onClosed();
            }
        }

        @Override
        public final void onAdFailed(TPAdError adError) {
            InterstitialAdLoader interstitialAdLoader = InterstitialAdLoader.this;
            Continuation continuation = this.continuation;
            if (!interstitialAdLoader.resumed.getAndSet(true)) {
                String message;
                // A null error yields code -1 and an empty message, and a null message alone is
                // also replaced by an empty one.
                continuation.resumeWith(ResultKt.createFailure(new AdException(adError != null ? adError.getErrorCode() : -1,
                        (message = adError != null ? adError.getErrorMsg() : null) == null ? "" : message)));
            }
        }

        @Override
        public final void onAdImpression(TPAdInfo adInfo) {
            AdCallback callback = this.callback;
            if (callback != null) {
                Activity activity = this.activity;
                // Throws NullPointerException if no activity was stored; the show lambda stores
                // the activity before the callback, so this holds once a show has run.
                Intrinsics.checkNotNull(activity);
                AdAdapter adAdapter = InterstitialAdLoader.this;
                // The interstitial's show is reported on impression, with the activity passed as
                // the view.
                callback.show(activity, adAdapter.consumed, adAdapter);
            }
        }

        @Override
        public final void onAdLoaded(TPAdInfo adInfo) {
            InterstitialAdLoader interstitialAdLoader = InterstitialAdLoader.this;
            Continuation continuation = this.continuation;
            if (!interstitialAdLoader.resumed.getAndSet(true)) {
                continuation.resumeWith(interstitialAdLoader);
            }
        }

        @Override
        public final void onAdVideoEnd(TPAdInfo adInfo) {
        }

        @Override
        public final void onAdVideoError(TPAdInfo adInfo, TPAdError adError) {
            AdCallback callback = this.callback;
            if (callback != null) {
                int code = adError != null ? adError.getErrorCode() : -1;
                String errorMsg;
                if (adError != null) {
                    errorMsg = adError.getErrorMsg();
                } else {
                    errorMsg = null;
                }
                // Video playback errors count as show failures and use the same -1 and
                // empty-message defaults as load failures.
                callback.onShowFailed(code, errorMsg == null ? "" : errorMsg);
            }
        }

        @Override
        public final void onAdVideoStart(TPAdInfo adInfo) {
        }
    }

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        // Wraps the caller's continuation so listener callbacks can resume it after load returns;
        // initCancellability must run before any resume.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        InterstitialListener listener = new InterstitialListener(cancellable);
        interstitialListener = listener;
        InterstitialHolder holder = InterstitialHolder.INSTANCE;
        // The holder is shared across loader instances, so the new listener replaces the old one
        // on any cached interstitial and its later events now resolve this call.
        holder.listener = listener;
        TPInterstitial interstitial = holder.ad;
        if (interstitial != null) {
            interstitial.setAdListener(listener);
        }
        TPInterstitial readyInterstitial = holder.ad;
        // A ready cached interstitial resumes at once, so getResult below returns this loader
        // without suspending.
        if (readyInterstitial != null ? readyInterstitial.isReady() : false) {
            // Resume the continuation only once
            if (!resumed.getAndSet(true)) {
                cancellable.resumeWith(this);
            }
        } else {
            String adUnitId = request.id;
            if (holder.ad == null) {
                // The unit id is bound at construction, so a cached interstitial keeps the id it
                // was created with.
                holder.ad = new TPInterstitial(activity, adUnitId);
            }
            TPInterstitial listenerInterstitial = holder.ad;
            if (listenerInterstitial != null) {
                listenerInterstitial.setAdListener(holder.listener);
            }
            TPInterstitial loadInterstitial = holder.ad;
            if (loadInterstitial != null) {
                loadInterstitial.loadAd();
            }
        }
        // This is the value set by the ready branch, or COROUTINE_SUSPENDED while the SDK load is
        // pending.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public final void destroy() {
        TPInterstitial interstitial = InterstitialHolder.INSTANCE.ad;
        if (interstitial != null) {
            interstitial.onDestroy();
        }
        // Nulling the holder makes the next load construct a new interstitial, and dropping the
        // listener field leaves a later show nothing to wire.
        InterstitialHolder.INSTANCE.ad = null;
        this.interstitialListener = null;
    }

    @Override
    public final void show(Object view, ListenerImpl callback) {
        // The interstitial shows from a FragmentActivity; any other target fails at once with
        // INVALID_TARGET.
        if (view instanceof FragmentActivity) {
            InterstitialFailureLambda failure = new InterstitialFailureLambda(callback);
            InterstitialShowLambda show = new InterstitialShowLambda(this, view, callback);
            TPInterstitial interstitial = InterstitialHolder.INSTANCE.ad;
            Unit shown;
            if (interstitial != null) {
                show.invoke(interstitial);
                shown = Unit.INSTANCE;
            } else {
                shown = null;
            }
            // shown is null only when no interstitial is cached, which reports NOT_READY through
            // the failure lambda.
            if (shown == null) {
                failure.invoke();
            }
        } else {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }
}
