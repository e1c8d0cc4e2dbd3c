/*
 * Turns the SDK's interstitial load result into a resumption of the suspended load call, storing
 * the ad on success.
 */
package app.ad.adapter;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import ad.error.AdException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import app.task.AdAdapter;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final CancellableContinuation<AdAdapter> continuation;
    public final InterstitialAdAdapter adapter;

    public InterstitialLoadListener(CancellableContinuation<AdAdapter> continuation, InterstitialAdAdapter adapter) {
        this.continuation = continuation;
        this.adapter = adapter;
    }

    @Override
    public final void onError(int code, String reason) {
        // The SDK error code and reason are carried in an AdException, with a null reason replaced
        // by an empty message.
        continuation.resumeWith(ResultKt.createFailure(new AdException(code, reason == null ? "" : reason)));
    }

    @Override
    public final void onAdLoaded(PAGInterstitialAd ad) {
        // Assigned before resuming, so the caller receives an adapter that can show.
        adapter.interstitialAd = ad;
        continuation.resumeWith(adapter);
    }
}
