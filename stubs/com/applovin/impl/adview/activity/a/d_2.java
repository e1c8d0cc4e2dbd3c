// Stand-in for the ad SDK's short-named full-screen layout binder (AppLovin SDK, not served): puts the ad view,
// its video view and its buttons into one frame, in the given parent or as the activity's content.
package com.applovin.impl.adview.activity.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.impl.adview.AdViewBase;
import com.applovin.impl.adview.EndCardView;
import com.applovin.impl.adview.a_2;
import com.applovin.impl.adview.p_2;
import com.applovin.impl.sdk.ad.e_2;
import com.applovin.impl.sdk.n_2;

public class d_2 {
    private final Activity activity;
    private final FrameLayout layout;

    public d_2(e_2 ad, Activity activity, n_2 sdk) {
        this.activity = activity;
        this.layout = new FrameLayout(activity);
    }

    /** Puts the video view under the ad's other views. */
    public void a(View videoView) {
        if (videoView != null && videoView.getParent() == null) {
            layout.addView(videoView, 0, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public void a(ImageView muteButton, p_2 skipButton, p_2 closeButton, a_2 spinner, EndCardView endCard,
                  AdViewBase adView, ViewGroup parent) {
        add(adView, -1, Gravity.NO_GRAVITY);
        add(endCard, -1, Gravity.NO_GRAVITY);
        add(spinner, -2, Gravity.CENTER);
        add(muteButton, size(), Gravity.BOTTOM | Gravity.START);
        add(skipButton, size(), Gravity.TOP | Gravity.END);
        add(closeButton, size(), Gravity.TOP | Gravity.START);
        if (parent != null) {
            parent.addView(layout, new ViewGroup.LayoutParams(-1, -1));
        } else {
            activity.setContentView(layout);
        }
    }

    private int size() {
        return Math.round(40 * activity.getResources().getDisplayMetrics().density);
    }

    private void add(View view, int size, int gravity) {
        if (view != null) {
            layout.addView(view, new FrameLayout.LayoutParams(size, size, gravity));
        }
    }
}
