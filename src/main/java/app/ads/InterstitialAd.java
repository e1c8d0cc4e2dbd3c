/*
 * Loads a full-screen interstitial through the ad SDK as a suspending call and shows it over a
 * FragmentActivity. load creates the SDK object, attaches an InterstitialListener and suspends
 * until the listener resumes with this adapter or with an AdException. show checks the target
 * type, that load has run, and that the SDK reports the ad ready. It then stores the activity and
 * the show listener on the shared InterstitialListener before asking the SDK to show. The show
 * listener learns of the display only when the SDK's show callback arrives, and destroy only drops
 * the listener reference.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.task.AdAdapter;

import adcallback.AdCallback;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import ads.model.AdRequest;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import ad.error.AdException;

import kotlin.jvm.internal.Intrinsics;

import ad.error.AdErrorCode;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import strings.StringDecoder;

public final class InterstitialAd extends AdAdapter {

    /**
     * Null until load runs, and show reports that case as not ready.
     */
    public ATInterstitial interstitial;

    /**
     * Created by load; show fills in its activity and callback fields.
     */
    public InterstitialListener listener;

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        // A cancellable continuation turns SDK callbacks into the result of this suspending
        // function.
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        ATInterstitial interstitial = new ATInterstitial(activity, request.id);
        this.listener = new InterstitialListener(cc);
        interstitial.setAdListener(listener);
        interstitial.load();
        this.interstitial = interstitial;
        // COROUTINE_SUSPENDED means the listener has not fired yet and will resume the caller
        // later.
        Object object = cc.getResult();
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return object;
    }

    @Override
    public final void show(Object target, ListenerImpl listener) {
        // Only a FragmentActivity target is accepted, and any other type is reported as an invalid
        // target.
        if (target instanceof FragmentActivity) {
            ATInterstitial interstitial = this.interstitial;
            if (interstitial == null) {
                listener.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
                return;
            }
            // A loaded object may still not be ready, which is also reported as not ready.
            if (interstitial.isAdReady()) {
                // Activity and callback are set before the SDK's show, so onInterstitialAdShow has
                // both; the null checks cover destroy having cleared the listener.
                if (this.listener != null) {
                    this.listener.activity = (FragmentActivity) target;
                }
                if (this.listener != null) {
                    this.listener.callback = listener;
                }
                // Re-reads the field, and the not-null check repeats the earlier guard.
                ATInterstitial atInterstitial = this.interstitial;
                Intrinsics.checkNotNull(atInterstitial);
                atInterstitial.show((Activity) target);
            } else {
                listener.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
            }
        } else {
            listener.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }

    @Override
    public final void destroy() {
        listener = null;
    }

    /**
     * Holds the load continuation and, once show has run, the target activity and the show
     * listener.
     */
    public final class InterstitialListener implements ATInterstitialListener {

        public FragmentActivity activity;
        public AdCallback callback;
        public final CancellableContinuation<AdAdapter> continuation;

        public InterstitialListener(CancellableContinuationImpl<AdAdapter> continuation) {
            this.continuation = continuation;
        }

        @Override
        public void onInterstitialAdLoaded() {
            // No load callback is told here, unlike the banner; only the waiting coroutine
            // resumes.
            this.continuation.resumeWith(InterstitialAd.this);
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            CancellableContinuation<AdAdapter> cancellableContinuation = this.continuation;
            String code;
            int errorCode;
            // A missing error or code gives -1; otherwise the code string is parsed as a decimal
            // int, so "2" gives 2.
            if (adError != null && (code = adError.getCode()) != null) {
                errorCode = Integer.parseInt(code);
            } else {
                errorCode = -1;
            }
            String desc = adError != null ? adError.getDesc() : null;
            AdException adException = new AdException(errorCode, desc == null ? "" : desc);
            // The load coroutine resumes with the AdException as its failure.
            cancellableContinuation.resumeWith(ResultKt.createFailure(adException));
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            AdCallback callback = this.callback;
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            // callback is set only by show, together with activity, which the not-null check
            // relies on; before show this does nothing.
            AdCallback callback = this.callback;
            if (callback != null) {
                FragmentActivity activity = this.activity;
                Intrinsics.checkNotNull(activity);
                callback.show(activity, InterstitialAd.this.consumed, InterstitialAd.this);
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // A video error after show reaches the show listener as a show failure, with the same
            // fallbacks as load: code -1 and an empty description.
            AdCallback callback = this.callback;
            if (callback != null) {
                String code;
                int errorCode;
                if (adError != null && (code = adError.getCode()) != null) {
                    errorCode = Integer.parseInt(code);
                } else {
                    errorCode = -1;
                }
                String desc = adError != null ? adError.getDesc() : null;
                callback.onShowFailed(errorCode, desc == null ? "" : desc);
            }
        }
    }
}
