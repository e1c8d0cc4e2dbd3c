/*
 * Passes display events from the native full-screen activity to the show listener: being shown
 * reports the target, the source's consumed value and the source, and a failure reports the error
 * code with the enum constant's name.
 */
package app.ads;

import adcallback.AdCallback;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import adcallback.AdCallbackBase;

import ad.error.AdErrorCode;

public final class NativeInterstitialCallback extends AdCallbackBase {

    public final AdCallback callback;

    public final Object target;

    public final NativeAdSource adSource;

    public NativeInterstitialCallback(ListenerImpl listener, Object target, NativeAdSource adSource) {
        this.callback = listener;
        this.target = target;
        this.adSource = adSource;
    }

    @Override
    public void onAdShown() {
        this.callback.show(this.target, this.adSource.consumed, this.adSource);
    }

    @Override
    public void onAdFailed(AdErrorCode code) {
        this.callback.onShowFailed(code.code, code.name());
    }
}
