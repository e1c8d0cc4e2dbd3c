// Stand-in for AppLovin MAX's hybrid MREC screen (AppLovin MAX, not served): the hybrid ad screen that shows an
// adapter's MREC view full-screen once it is created.
package com.applovin.mediation.hybridAds;

import android.os.Bundle;
import android.view.View;

import com.applovin.impl.mediation.hybrid.HybridAdActivity;
import com.applovin.impl.mediation.hybrid.HybridAdConfig;
import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.adapter.listeners.MaxAdapterListener;

public class MaxHybridMRecAdActivity extends HybridAdActivity {
    private View mRecView;

    public void a(HybridAdConfig config, View mRecView, n_2 sdk, MaxAdapterListener listener) {
        setup(config, sdk, listener);
        this.mRecView = mRecView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAdView(mRecView, "MREC view missing");
    }
}
