package app.ads;

import callback.AdCallback;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import listener.AdCallbackBase;

import model.AdErrorCode;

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
    public void onSuccess() {
        this.callback.onShown(this.target, this.adSource.request, this.adSource);
    }

    @Override
    public void onError(AdErrorCode code) {
        this.callback.onError(code.code, code.name());
    }
}
