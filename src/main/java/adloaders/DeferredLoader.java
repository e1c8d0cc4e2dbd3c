/*
 * Wraps an AdMob interstitial in the AdAdapter load and show flow. load suspends until
 * InterstitialAd.load calls back, then either stores the ad and resumes with this adapter or
 * resumes with an AdException holding the network's code and message. show needs an Activity. It
 * installs a FullScreenContentCallback that forwards the show, click, close and show-failure
 * events to the ListenerImpl, and then displays the ad. destroy detaches that callback and drops
 * the ad.
 */
package adloaders;

import android.app.Activity;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// An AdMob interstitial, shown full screen over the activity (RetryLoader shows it in the splash slot).
public class DeferredLoader extends AdAdapter {
    /**
     * Null until a load succeeds and again after destroy; show uses it directly, so show must
     * follow a successful load.
     */
    public InterstitialAd ad;

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        InterstitialAd.load(activity, request.id, new com.google.android.gms.ads.AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                ad = loaded;
                // The ad is stored before resuming, so a caller that shows this adapter as soon as
                // it resumes finds the ad set.
                cc.resumeWith(DeferredLoader.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                cc.resumeWith(ResultKt.createFailure(new AdException(error.getCode(), error.getMessage())));
            }
        });
        Object result = cc.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public final void show(Object target, ListenerImpl callback) {
        // A full-screen ad needs an Activity, so a container view or any other target is refused
        // with INVALID_TARGET.
        if (!(target instanceof Activity)) {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, AdErrorCode.INVALID_TARGET.name());
            return;
        }
        // The callback is installed before ad.show, so the first events of this show are not
        // missed.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The show is reported only once the ad is actually on screen, not when show is
                // called.
                callback.show(target, consumed, DeferredLoader.this);
            }

            @Override
            public void onAdClicked() {
                callback.onClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                callback.onShowFailed(error.getCode(), error.getMessage());
            }
        });
        ad.show((Activity) target);
    }

    @Override
    public final void destroy() {
        if (ad != null) {
            // Detaching the callback stops late events from reaching the ListenerImpl of a
            // finished show.
            ad.setFullScreenContentCallback(null);
        }
        ad = null;
    }
}
