/*
 * Forwards a Pangle interstitial's show, click and dismiss events to the app's ad callback, adding
 * the activity and adapter on show.
 */
package app.ad.adapter;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.download.center.goodtool.ad.callback.ListenerImpl;

// Hands a Pangle interstitial's showing, clicks and dismissal on to the app's ad callback.
public final class InterstitialCallback extends PAGInterstitialAdInteractionCallback {
    public final ListenerImpl callback;
    public final Object activity;
    public final InterstitialAdAdapter adapter;

    public InterstitialCallback(ListenerImpl callback, Object activity, InterstitialAdAdapter adapter) {
        this.callback = callback;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onAdShowed() {
        // adapter.consumed is read when the ad shows, not when this callback is built, so a change
        // made after construction is seen.
        callback.show(activity, adapter.consumed, adapter);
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
