// Stand-in for the ad SDK's full-screen ad view (AppLovin SDK, not served): it renders nothing and its controller
// passes on no video events; the SDK's web and video renderer are not to be had.
package com.applovin.impl.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.impl.sdk.ad.Ad;

public class AdViewBase extends FrameLayout {
    private final Controller controller = new Controller();

    public AdViewBase(Context context) {
        super(context);
    }

    public Controller getController() {
        return controller;
    }

    public void renderAd(Ad ad) {
    }

    /** Would pass the video's events to the presenter that listens; the stand-in video has none. */
    public static class Controller {
        public void a(g_2 listener) {
        }

        /** Shows the video's controls (the stand-in video has none). */
        public void qU() {
        }

        /** Hides the video's controls. */
        public void qV() {
        }
    }
}
