// Stand-in for Pangle's PAGBannerAdInteractionListener (the Pangle SDK is not served).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
