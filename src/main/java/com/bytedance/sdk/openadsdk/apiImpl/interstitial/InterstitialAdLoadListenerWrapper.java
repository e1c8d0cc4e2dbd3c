/*
 * Relays interstitial ad load outcomes to a wrapped listener, moving each call onto
 * ThreadUtils.runOnUiThread. The constructor stores the listener as is; each callback checks it
 * for null once before posting and again inside the Runnable, then passes the error code, message
 * or ad straight through. A null message is swapped for a decoded fallback before posting, so the
 * Runnable only sees the final string.
 */
package com.bytedance.sdk.openadsdk.apiImpl.interstitial;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

public class InterstitialAdLoadListenerWrapper implements PAGInterstitialAdLoadListener {
    /**
     * Immutable after construction; null is allowed and turns every callback into a no-op.
     */
    private final PAGInterstitialAdLoadListener listener;

    public InterstitialAdLoadListenerWrapper(PAGInterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
    public void onError(int code, String message) {
        if (this.listener == null) {
            return;
        }
        // Fall back to a default message when none is given
        final String errorMessage = message == null ? StringDecoder.decode("", "") : message;
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.interstitial.InterstitialAdLoadListenerWrapper.1
            @Override // java.lang.Runnable
            public void run() {
                if (InterstitialAdLoadListenerWrapper.this.listener != null) {
                    InterstitialAdLoadListenerWrapper.this.listener.onError(code, errorMessage);
                }
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
    public void onAdLoaded(final PAGInterstitialAd ad) {
        if (this.listener == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.interstitial.InterstitialAdLoadListenerWrapper.2
            @Override // java.lang.Runnable
            public void run() {
                if (InterstitialAdLoadListenerWrapper.this.listener != null) {
                    InterstitialAdLoadListenerWrapper.this.listener.onAdLoaded(ad);
                }
            }
        });
    }
}
