/*
 * Forwards show outcomes of the native interstitial activity to the ListenerImpl. A failure is
 * reported by error code and enum name. Success is reported with the target and the adapter's
 * consumed value at that moment.
 */
package app.ad.adapter;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import adcallback.AdCallbackBase;

import adcallback.AdCallback;

import ad.error.AdErrorCode;

public final class NativeInterstitialCallback extends AdCallbackBase {

    public final AdCallback listener;
    public final Object target;
    public final NativeAdAdapter adapter;

    public NativeInterstitialCallback(ListenerImpl l, Object target, NativeAdAdapter adapter) {
        this.listener = l;
        this.target = target;
        this.adapter = adapter;
    }

    @Override
    public final void onAdFailed(AdErrorCode error) {
        listener.onShowFailed(error.code, error.name());
    }

    @Override
    public final void onAdShown() {
        listener.show(target, adapter.consumed, adapter);
    }
}
