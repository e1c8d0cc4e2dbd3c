// Stand-in for AnyThink's ATBannerView (the AnyThink SDK is not served): a banner view that loads
// a placeholder ad at once and reports its showing and a tap on it.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ATSDK;

import adstandin.PlaceholderAd;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (ATSDK.appId == null) {
            listener.onBannerFailed(new AdError("-1", "sdk not initialized"));
            return;
        }
        removeAllViews();
        View ad = PlaceholderAd.view(getContext());
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClicked(new ATAdInfo(placementId));
            }
        });
        addView(ad);
        // The loaded callback fires before loadAd returns, whereas AnyThink's banner reports the
        // result later, after its network request ends.
        listener.onBannerLoaded();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getChildCount() > 0) {
            listener.onBannerShow(new ATAdInfo(placementId));
        }
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
