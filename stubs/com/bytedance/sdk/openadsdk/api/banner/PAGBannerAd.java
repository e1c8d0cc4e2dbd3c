// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd (Pangle, not
// served): loads a placeholder banner at once once the SDK is initialized; the view reports
// its showing and a tap on it to the interaction listener (pangle-core, ads).
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import adstandin.PlaceholderAd;

public class PAGBannerAd {
    private TextView view;
    private PAGBannerAdInteractionListener listener;

    public PAGBannerAd() {}

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        if (!PAGSdk.isInitSuccess()) {
            listener.onError(-1, "sdk not initialized");
            return;
        }
        PAGBannerAd ad = new PAGBannerAd();
        ad.view = PlaceholderAd.view(PAGSdk.context);
        ad.view.setOnClickListener(v -> {
            if (ad.listener != null) {
                ad.listener.onAdClicked();
            }
        });
        listener.onAdLoaded(ad);
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onAdDismissed();
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
