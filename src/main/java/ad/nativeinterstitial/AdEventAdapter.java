package ad.nativeinterstitial;

import app.task.AdAdapter;
import callback.AdCallback;
import events.AdCallbackBase;
import model.AdErrorCode;

public final class AdEventAdapter extends AdCallbackBase {
    public final AdCallback callback;
    public final Object view;
    public final SimpleNativeAdLoader loader;

    public AdEventAdapter(AdCallback adCallback, SimpleNativeAdLoader simpleNativeAdLoader, Object obj) {
        super();
        this.callback = adCallback;
        this.view = obj;
        this.loader = simpleNativeAdLoader;
    }

    @Override
    public final void onFailure(AdErrorCode adErrorCode) {
        this.callback.onError(adErrorCode.code, adErrorCode.name());
    }

    @Override
    public final void onSuccess() {
        AdCallback adCallback = this.callback;
        Object obj = this.view;
        AdAdapter adAdapter = this.loader;
        adCallback.onShow(obj, adAdapter.source, adAdapter);
    }
}
