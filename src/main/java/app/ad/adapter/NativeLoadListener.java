/*
 * Resumes the suspended native load call. onError fails it with an AdException built from the SDK
 * code and reason, using an empty reason when it is null. onAdLoaded resumes it with the adapter.
 */
package app.ad.adapter;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import ad.error.AdException;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import app.task.AdAdapter;

public final class NativeLoadListener implements PAGNativeAdLoadListener {

    public final CancellableContinuation<AdAdapter> continuation;
    public final NativeAdAdapter adapter;

    public NativeLoadListener(CancellableContinuation<AdAdapter> continuation, NativeAdAdapter adapter) {
        this.continuation = continuation;
        this.adapter = adapter;
    }

    @Override
    public final void onError(int code, String reason) {
        continuation.resumeWith(ResultKt.createFailure(new AdException(code, reason == null ? "" : reason)));
    }

    @Override
    public final void onAdLoaded(PAGNativeAd ad) {
        // Stored first, so show finds the ad once the caller resumes.
        adapter.nativeAd = ad;
        continuation.resumeWith(adapter);
    }
}
