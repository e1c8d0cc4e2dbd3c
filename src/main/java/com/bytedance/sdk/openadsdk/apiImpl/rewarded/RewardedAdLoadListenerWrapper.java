/*
 * Adapts a rewarded ad load listener so its callbacks reach the caller via
 * ThreadUtils.runOnUiThread. Nothing is posted when the wrapped listener is null, and otherwise
 * the error code and ad are forwarded untouched while a null error message is swapped for a
 * decoded fallback.
 */
package com.bytedance.sdk.openadsdk.apiImpl.rewarded;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

public class RewardedAdLoadListenerWrapper implements PAGRewardedAdLoadListener {
    private final PAGRewardedAdLoadListener listener;

    public RewardedAdLoadListenerWrapper(PAGRewardedAdLoadListener listener) {
        this.listener = listener;
    }

    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
    public void onError(int code, String message) {
        // Returning before the Runnable is built means no task is scheduled at all for a wrapper
        // created with a null listener.
        if (this.listener == null) {
            return;
        }
        // Fall back to a default message when none is given
        final String errorMessage = message == null ? StringDecoder.decode("", "") : message;
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.rewarded.RewardedAdLoadListenerWrapper.1
            @Override // java.lang.Runnable
            public void run() {
                // Checked again at run time, after the hop through ThreadUtils, before the call is
                // made.
                if (RewardedAdLoadListenerWrapper.this.listener != null) {
                    RewardedAdLoadListenerWrapper.this.listener.onError(code, errorMessage);
                }
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
    public void onAdLoaded(final PAGRewardedAd ad) {
        if (this.listener == null) {
            return;
        }
        // The ad is captured as a final parameter, so the posted task delivers exactly the
        // instance passed in.
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.rewarded.RewardedAdLoadListenerWrapper.2
            @Override // java.lang.Runnable
            public void run() {
                if (RewardedAdLoadListenerWrapper.this.listener != null) {
                    RewardedAdLoadListenerWrapper.this.listener.onAdLoaded(ad);
                }
            }
        });
    }
}
