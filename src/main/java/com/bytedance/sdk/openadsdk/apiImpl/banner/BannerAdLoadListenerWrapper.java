/*
 * Wraps a banner load listener so that its success and error callbacks are delivered through
 * ThreadUtils.runOnUiThread rather than on the thread that reported them. A null wrapped listener
 * makes both callbacks no-ops, and a null error message is replaced by a decoded fallback before
 * dispatch.
 */
package com.bytedance.sdk.openadsdk.apiImpl.banner;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

public class BannerAdLoadListenerWrapper implements PAGBannerAdLoadListener {
    private final PAGBannerAdLoadListener listener;

    public BannerAdLoadListenerWrapper(PAGBannerAdLoadListener listener) {
        this.listener = listener;
    }

    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
    public void onError(int code, String message) {
        if (this.listener == null) {
            return;
        }
        // Fall back to a default message when none is given
        final String errorMessage = message == null ? StringDecoder.decode("", "") : message;
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.banner.BannerAdLoadListenerWrapper.1
            @Override // java.lang.Runnable
            public void run() {
                // No null check here: the field is final and was already found non-null before the
                // Runnable was posted.
                BannerAdLoadListenerWrapper.this.listener.onError(code, errorMessage);
            }
        });
    }

    @Override // com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
    public void onAdLoaded(final PAGBannerAd ad) {
        if (this.listener == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() { // from class: com.bytedance.sdk.openadsdk.apiImpl.banner.BannerAdLoadListenerWrapper.2
            @Override // java.lang.Runnable
            public void run() {
                // The ad reference is captured as is and handed on unchanged, including null.
                BannerAdLoadListenerWrapper.this.listener.onAdLoaded(ad);
            }
        });
    }
}
