/*
 * Adapts AdCallbackBase events onto an AdCallback. A failure becomes onShowFailed, and a shown
 * event becomes show, which reports the stored view, the loader's consumed value and the loader
 * itself.
 */
package ad.nativeinterstitial;

import app.task.AdAdapter;
import adcallback.AdCallback;
import adcallback.AdCallbackBase;
import ad.error.AdErrorCode;

public final class AdEventAdapter extends AdCallbackBase {
    public final AdCallback callback;
    public final Object view;
    public final SimpleNativeAdLoader loader;

    public AdEventAdapter(AdCallback adCallback, SimpleNativeAdLoader simpleNativeAdLoader, Object view) {
        super();
        this.callback = adCallback;
        this.view = view;
        this.loader = simpleNativeAdLoader;
    }

    @Override
    public final void onAdFailed(AdErrorCode adErrorCode) {
        // The enum constant's name serves as the message, so the callback gets both the numeric
        // code and its label.
        this.callback.onShowFailed(adErrorCode.code, adErrorCode.name());
    }

    @Override
    public final void onAdShown() {
        AdCallback adCallback = this.callback;
        Object view = this.view;
        AdAdapter adAdapter = this.loader;
        adCallback.show(view, adAdapter.consumed, adAdapter);
    }
}
