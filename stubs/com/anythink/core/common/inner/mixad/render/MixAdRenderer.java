// Stand-in for AnyThink's mixed-format renderer (the AnyThink SDK is not served): it would draw a
// native ad as an interstitial; no renderer is served here, so a show tells its listener it failed.
package com.anythink.core.common.inner.mixad.render;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.basead.params.ShowParams;
import com.anythink.core.common.model.AdCache;
import com.anythink.core.common.model.AdUnitBase;
import com.anythink.core.common.model.BaseNativeAd;

public class MixAdRenderer {
    public ATNativeAdInfo createNativeAdInfo(Context context, String placementId, AdCache adCache, ATNativeAdCustomRender render) {
        return new ATNativeAdInfo();
    }

    public void show(Activity activity, ShowParams params, ShowConfig config) {
        if (config.listener != null) {
            config.listener.onShowFailed("no mixed-format renderer");
        }
    }

    public interface ShowListener {
        void onShowFailed(String message);
    }

    public static final class ShowConfig {
        private ATNativeAdInfo nativeAdInfo;
        private BaseNativeAd adInfo;
        private AdUnitBase snapshot;
        private ShowListener listener;

        public ShowConfig setNativeAdInfo(ATNativeAdInfo nativeAdInfo) {
            this.nativeAdInfo = nativeAdInfo;
            return this;
        }

        public ShowConfig setAdInfo(BaseNativeAd adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public ShowConfig setSnapshot(AdUnitBase snapshot) {
            this.snapshot = snapshot;
            return this;
        }

        public ShowConfig setListener(ShowListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
