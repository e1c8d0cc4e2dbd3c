package app.ad.adapter;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import base.AdCallbackBase;

import events.AdCallback;

import model.AdErrorCode;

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
    public final void onFailed(AdErrorCode error) {
        listener.onError(error.code, error.name());
    }

    @Override
    public final void onShowed() {
        listener.onShow(target, adapter.adInfo, adapter);
    }
}
