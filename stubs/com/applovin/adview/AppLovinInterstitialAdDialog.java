// Stand-in for the AppLovin SDK's public interstitial dialog (the SDK is not served): shows the plain placeholder ad
// full screen over the activity, or in the given container, and reports it shown (with its video begun), clicked and,
// once closed or its screen's lifecycle ends, its video ended in full and the ad hidden, through the listeners set.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import adstandin.PlaceholderAd;

public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener videoListener;
    private AppLovinAdClickListener clickListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    /** Extra info tunes the SDK's display; the placeholder ad has none. */
    public void setExtraInfo(String key, Object value) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        videoListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        PlaceholderAd.showFullScreen((Activity) context, () -> shown(ad), () -> clicked(ad), () -> closed(ad));
    }

    public void showAndRender(AppLovinAd ad, ViewGroup container, Lifecycle lifecycle) {
        android.view.View view = PlaceholderAd.view(container.getContext());
        view.setOnClickListener(v -> clicked(ad));
        container.addView(view);
        shown(ad);
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                container.removeView(view);
                closed(ad);
            }
        });
    }

    private void shown(AppLovinAd ad) {
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        if (videoListener != null) {
            videoListener.videoPlaybackBegan(ad);
        }
    }

    private void clicked(AppLovinAd ad) {
        if (clickListener != null) {
            clickListener.adClicked(ad);
        }
    }

    private void closed(AppLovinAd ad) {
        if (videoListener != null) {
            videoListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null) {
            displayListener.adHidden(ad);
        }
    }
}
