// Stand-in for the ad SDK's full-screen ad layout (AppLovin SDK, not served): lays the ad view, the end card and the
// skip button over each other in the presenter's container, and that container in the given parent or, with none, as
// the activity's content; the video view it is handed is laid under them.
package com.applovin.impl.adview.activity.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.Ad;

public class AdRenderer {
    private final ViewGroup container;

    public AdRenderer(Ad ad, ViewGroup container, Sdk sdk) {
        this.container = container;
    }

    public void bindVideoView(View videoView) {
        if (videoView.getParent() == null) {
            container.addView(videoView, 0);
        }
    }

    public void bindViews(@Nullable View skipButton, @Nullable View endCardView, View adView, @Nullable ViewGroup parent) {
        for (View view : new View[] {adView, endCardView, skipButton}) {
            if (view != null && view.getParent() == null) {
                container.addView(view);
            }
        }
        if (parent != null) {
            parent.addView(container);
        } else if (container.getContext() instanceof Activity) {
            ((Activity) container.getContext()).setContentView(container);
        }
    }
}
