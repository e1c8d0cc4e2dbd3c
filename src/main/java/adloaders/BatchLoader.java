/*
 * Wraps an AdMob banner in the AdAdapter load and show flow. load suspends until the listener
 * given to requestAd reports success, resuming with this adapter, or failure, resuming with an
 * AdException carrying the network's code. show checks that the target is a ViewGroup, takes the
 * view from adView, attaches it and reports the show. Subclasses override only requestAd and
 * adView and reuse this listener and continuation logic.
 */
package adloaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import ad.error.AdErrorCode;
import ad.error.AdException;
import adcallback.AdCallback;
import ads.model.AdRequest;
import app.task.AdAdapter;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

// An AdMob banner, shown in the container the screen gives; AlternateLoader is the native ad.
public class BatchLoader extends AdAdapter {
    public AdView adView;
    /**
     * Set in show and cleared in destroy, so clicks arriving before a show or after destroy are
     * dropped.
     */
    public ListenerImpl clickCallback;

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        // Bridges the SDK's callback API to a suspend call: the listener resumes the continuation,
        // and getResult below returns COROUTINE_SUSPENDED until that happens.
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        requestAd(activity, request.id, new AdListener() {
            @Override
            public void onAdLoaded() {
                // The isActive guard ignores a callback for a cancelled load or a repeated
                // callback, since resuming a continuation twice throws.
                if (cc.isActive()) {
                    cc.resumeWith(BatchLoader.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (cc.isActive()) {
                    // The failure is delivered as a Kotlin Result failure, so the awaiting caller
                    // sees the AdException thrown.
                    cc.resumeWith(ResultKt.createFailure(new AdException(error.getCode(), error.getMessage())));
                }
            }

            @Override
            public void onAdClicked() {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
            }
        });
        // If the listener has already fired synchronously, getResult returns the adapter or the
        // failure at once.
        Object result = cc.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public void requestAd(FragmentActivity activity, String unitId, AdListener listener) {
        adView = new AdView(activity);
        adView.setAdUnitId(unitId);
        adView.setAdListener(listener);
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    // The view that goes into the container; null when the screen renders none.
    public View adView(ListenerImpl callback) {
        return adView;
    }

    @Override
    public final void show(Object target, ListenerImpl callback) {
        if (!(target instanceof ViewGroup)) {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, AdErrorCode.INVALID_TARGET.name());
            return;
        }
        View view = adView(callback);
        if (view == null) {
            callback.onShowFailed(AdErrorCode.NOT_READY.code, AdErrorCode.NOT_READY.name());
            return;
        }
        // The callback is stored before the view is attached, so clicks on the attached view reach
        // it.
        clickCallback = callback;
        AdAdapter.attachView(view, (ViewGroup) target);
        callback.show(target, consumed, this);
    }

    @Override
    public void destroy() {
        // adView stays null when this class's requestAd never ran, as with AlternateLoader, which
        // overrides it.
        if (adView != null) {
            adView.destroy();
        }
        clickCallback = null;
    }
}
