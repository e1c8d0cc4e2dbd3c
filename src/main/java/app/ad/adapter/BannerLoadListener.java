/*
 * Receives the SDK's banner load outcome and resumes the waiting load coroutine with either the
 * adapter or an AdException.
 */
package app.ad.adapter;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import adcallback.AdCallback;

import ad.error.AdException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import app.task.AdAdapter;

public final class BannerLoadListener implements PAGBannerAdLoadListener {

    public final CancellableContinuation<AdAdapter> continuation;
    public final BannerAdAdapter adapter;
    public final AdCallback callback;

    public BannerLoadListener(CancellableContinuation<AdAdapter> continuation, BannerAdAdapter adapter, AdCallback callback) {
        this.continuation = continuation;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String reason) {
        // A null reason becomes an empty message, so AdException is never given null here.
        continuation.resumeWith(ResultKt.createFailure(new AdException(code, reason == null ? "" : reason)));
    }

    @Override
    public final void onAdLoaded(PAGBannerAd ad) {
        // The ad is stored before notifying and resuming, so both the callback and the resumed
        // caller see an adapter that can show.
        adapter.bannerAd = ad;
        callback.onLoaded(adapter);
        continuation.resumeWith(adapter);
    }
}
