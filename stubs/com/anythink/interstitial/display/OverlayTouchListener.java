// Stand-in for AnyThink's loading overlay touch guard (the AnyThink SDK is not served): the overlay
// takes every touch, so nothing under it is pressed while the ad comes up.
package com.anythink.interstitial.display;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {
    OverlayTouchListener(InterstitialAdManager manager) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
