/*
 * Wraps IronSource's interstitial in the AdAdapter flow; RewardedLoader swaps in the
 * rewarded-video load and show calls. load stores its continuation in loading and registers this
 * object as the SDK listener, and onAdReady or onAdLoadFailed later resume that continuation. show
 * records the target and callback, and the SDK's show, open, click, close and failure events are
 * then forwarded to that callback. Because the SDK calls are static, all per-ad state between
 * calls lives in this object's fields.
 */
package ads.ironsource.loader;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ad.error.AdErrorCode;
import ad.error.AdException;
import adcallback.AdCallback;
import ads.model.AdRequest;
import app.task.AdAdapter;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

// An IronSource interstitial, shown full screen over the activity; RewardedLoader is the rewarded
// video, which reports to the same listener.
public class InterstitialLoader extends AdAdapter implements LevelPlayInterstitialListener, LevelPlayRewardedVideoManualListener {
    /**
     * Set by each load and read by onAdReady and onAdLoadFailed, so those events must come after a
     * load has begun.
     */
    public CancellableContinuationImpl<AdAdapter> loading;
    public Object target;
    public ListenerImpl callback;
    /**
     * Reset on each show, so the show is reported once even when both onAdOpened and
     * onAdShowSucceeded fire.
     */
    private boolean shownReported;

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback loadCallback, Continuation<? super AdAdapter> continuation) {
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        loading = cc;
        requestAd();
        Object result = cc.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public void requestAd() {
        IronSource.setLevelPlayInterstitialListener(this);
        IronSource.loadInterstitial();
    }

    public void showAd() {
        IronSource.showInterstitial();
    }

    @Override
    public final void onAdReady(AdInfo adInfo) {
        // Events for a load that was cancelled or already resumed are ignored rather than resuming
        // the continuation twice.
        if (loading.isActive()) {
            loading.resumeWith(this);
        }
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        if (loading.isActive()) {
            loading.resumeWith(ResultKt.createFailure(new AdException(error.getErrorCode(), error.getErrorMessage())));
        }
    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {
        // callback is null before show and after destroy, so show events in those periods are
        // dropped.
        if (callback != null && !shownReported) {
            shownReported = true;
            callback.show(target, consumed, this);
        }
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
        // An open goes through the same once-only path, so whichever of the two events arrives
        // first reports the show.
        onAdShowSucceeded(adInfo);
    }

    @Override
    public final void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        if (callback != null) {
            callback.onShowFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public final void onAdClosed(AdInfo adInfo) {
        if (callback != null) {
            callback.onClosed();
        }
    }

    @Override
    public final void show(Object target, ListenerImpl callback) {
        // The Activity check matches the other full-screen loaders, even though showAd does not
        // pass the target to the SDK.
        if (!(target instanceof Activity)) {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, AdErrorCode.INVALID_TARGET.name());
            return;
        }
        this.target = target;
        this.callback = callback;
        // The flag is cleared before showAd, so a second show of the same adapter is reported
        // again.
        shownReported = false;
        showAd();
    }

    @Override
    public final void destroy() {
        // Only the callback is cleared; the SDK listener registered in requestAd stays in place.
        callback = null;
    }
}
