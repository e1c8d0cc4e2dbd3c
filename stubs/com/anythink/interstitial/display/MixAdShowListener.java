// Stand-in for AnyThink's mixed-format show listener (the AnyThink SDK is not served): a renderer
// that fails tells the show listener.
package com.anythink.interstitial.display;

import com.anythink.core.common.inner.mixad.render.MixAdRenderer;
import com.anythink.core.common.model.AdCache;

final class MixAdShowListener implements MixAdRenderer.ShowListener {
    private final AdViewDialog dialog;

    MixAdShowListener(InterstitialAdManager manager, AdCache adCache, AdViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShowFailed(String message) {
        if (dialog != null) {
            dialog.onInterstitialAdVideoError("", message);
        }
    }
}
