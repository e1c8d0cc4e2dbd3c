// Stand-in for TradPlus's TPBanner (the TradPlus SDK is not served): a banner view that loads a
// placeholder ad at once; a tap on it reports a click.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;

import java.util.Map;

import adstandin.PlaceholderAd;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private String adUnitId;
    private boolean ready;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd(String adUnitId) {
        this.adUnitId = adUnitId;
        removeAllViews();
        addView(PlaceholderAd.view(getContext()));
        getChildAt(0).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(new TPAdInfo(adUnitId));
            }
        });
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(new TPAdInfo(adUnitId));
        }
    }

    public void onDestroy() {
        removeAllViews();
        listener = null;
        ready = false;
    }
}
