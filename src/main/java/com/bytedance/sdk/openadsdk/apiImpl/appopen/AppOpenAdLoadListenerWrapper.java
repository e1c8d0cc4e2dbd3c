/*
 * Forwards app open ad load results to a caller-supplied listener, re-dispatching each callback
 * through ThreadUtils.runOnUiThread instead of calling it on the reporting thread. Both callbacks
 * return at once when no listener was given, so a null listener silently drops results. onError
 * substitutes a decoded fallback when the message is null, so the wrapped listener is not handed
 * null for the message.
 */
package com.bytedance.sdk.openadsdk.apiImpl.appopen;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

public class AppOpenAdLoadListenerWrapper implements PAGAppOpenAdLoadListener {
    /**
     * Final and set once in the constructor; may be null, which every callback checks before doing
     * any work.
     */
    private final PAGAppOpenAdLoadListener listener;

    public AppOpenAdLoadListenerWrapper(PAGAppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
    public void onError(int code, String message) {
        if (this.listener == null) {
            return;
        }
        // Fall back to a default message when none is given
        final String errorMessage = message == null ? StringDecoder.decode("", "") : message;
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.appopen.AppOpenAdLoadListenerWrapper.1
            @Override // java.lang.Runnable
            public void run() {
                if (AppOpenAdLoadListenerWrapper.this.listener != null) {
                    AppOpenAdLoadListenerWrapper.this.listener.onError(code, errorMessage);
                }
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
    public void onAdLoaded(final PAGAppOpenAd ad) {
        if (this.listener == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.appopen.AppOpenAdLoadListenerWrapper.2
            @Override // java.lang.Runnable
            public void run() {
                if (AppOpenAdLoadListenerWrapper.this.listener != null) {
                    AppOpenAdLoadListenerWrapper.this.listener.onAdLoaded(ad);
                }
            }
        });
    }
}
