// Stand-in for the ad SDK's full-screen ad view (AppLovin SDK, not served): it holds the ad it renders and a
// controller that passes video events to the presenter; the SDK's web and video renderer are not to be had.
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.impl.sdk.ad.Ad;

public class AdViewBase extends FrameLayout {
    private final Controller controller = new Controller();
    private Ad ad;

    public AdViewBase(Context context) {
        super(context);
    }

    public Controller getController() {
        return controller;
    }

    public void renderAd(Ad ad) {
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }

    /** Passes the video's events to the presenter that listens. */
    public static class Controller {
        private g_2 listener;

        public void a(g_2 listener) {
            this.listener = listener;
        }

        public g_2 getListener() {
            return listener;
        }

        /** Shows the video's controls (the stand-in video has none). */
        public void qU() {
        }

        /** Hides the video's controls. */
        public void qV() {
        }
    }
}
