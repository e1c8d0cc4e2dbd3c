package app.ad.adapter;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.download.center.goodtool.ad.callback.ListenerImpl;

// Hands a shown Pangle banner's clicks and dismissal on to the app's ad callback.
public final class AdUnitDetailAdapter implements PAGBannerAdInteractionListener {
    public final ListenerImpl callback;

    public AdUnitDetailAdapter(ListenerImpl callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdClicked() {
        callback.onClick();
    }

    @Override
    public final void onAdDismissed() {
        callback.onClosed();
    }
}
