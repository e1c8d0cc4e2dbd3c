// Stand-in for AppLovin MAX's hybrid native ad screen (AppLovin MAX, not served): the hybrid ad screen that shows an
// adapter's native ad full-screen once it is created; the stand-in native ad has no views, so a plain "Ad" view
// stands for it.
package com.applovin.mediation.hybridAds;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.impl.mediation.hybrid.HybridAdActivity;
import com.applovin.impl.mediation.hybrid.HybridAdConfig;
import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.adapter.listeners.MaxAdapterListener;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public class MaxHybridNativeAdActivity extends HybridAdActivity {
    private MaxNativeAd nativeAd;

    public void a(HybridAdConfig config, MaxNativeAd nativeAd, n_2 sdk, MaxAdapterListener listener) {
        setup(config, sdk, listener);
        this.nativeAd = nativeAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = null;
        if (nativeAd != null) {
            view = new TextView(this);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.DKGRAY);
            view.setTextColor(Color.WHITE);
        }
        showAdView(view, "Native ad missing");
    }
}
