// Stand-in for the ad SDK's short-named full-screen ad presenter base (AppLovin SDK, not served): it holds the ad,
// the activity, the ad view, its close button and the video view, shows views after a delay, keeps the mute
// state and logs the presenter's events. The SDK's renderer, player, caching and reporting are not to be had:
// no video plays, the cached-resource checks find nothing to check, and a dismissal is logged and ends the
// activity.
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.impl.adview.AdViewBase;
import com.applovin.impl.adview.EndCardView;
import com.applovin.impl.adview.p_2;
import com.applovin.impl.sdk.ad.e_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public abstract class a_2 {
    private static final String TAG = "FullscreenAdPresenter";

    public final e_2 aiO;
    public final Activity ahP;
    public final n_2 sdk;
    public final x_2 logger;
    /** The ad view. */
    public final AdViewBase aiT;
    /** The close button. */
    public final p_2 aiU;
    /** The video view. */
    public final View aiV;
    /** The end card, if the ad has one. */
    @Nullable
    public final EndCardView ago;
    /** Reports the ad's display and skip. */
    public final Tracker ajk = new Tracker();
    /** When the video was last started. */
    public long aiY;
    /** How often a dismiss was tried. */
    public int ajg;
    /** Whether playback counts as done. */
    public boolean ajm;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean muted;
    private boolean skipAllowed;

    public a_2(e_2 ad, Activity activity, @Nullable Map<String, Object> submitData, n_2 sdk,
               AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener,
               AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        this.aiO = ad;
        this.ahP = activity;
        this.sdk = sdk;
        this.logger = sdk.Ci();
        this.aiT = new AdViewBase(activity);
        this.aiU = new p_2(ad.GN(), activity);
        this.aiU.setVisibility(View.GONE);
        this.aiV = new View(activity);
        this.ago = null;
    }

    /** Renders the ad into the parent, or as the activity's content when there is none. */
    public abstract void a(@Nullable ViewGroup parentView);

    /** Renders the ad as the activity's content. */
    public abstract void sI();

    /** Reports the dismissal. */
    public abstract void sL();

    /** Whether playback counts as done. */
    public abstract boolean sQ();

    /** Whether a skip now ends the video early. */
    public abstract boolean sR();

    /** Sets up when a skip is allowed. */
    public abstract void sT();

    public abstract void pauseVideo();

    /** Whether a skip is allowed yet. */
    public boolean sS() {
        return skipAllowed;
    }

    /** Skips the rest of the video. */
    public void sO() {
        ajm = true;
    }

    /** The video ended: shows the end card, if there is one. */
    public void sU() {
        if (ago != null) {
            ago.so();
        }
    }

    /** The video started. */
    public void sV() {
        aiY = SystemClock.elapsedRealtime();
    }

    /** The video resumed. */
    public void sW() {
        aiY = SystemClock.elapsedRealtime();
    }

    public void dismiss() {
        ahP.finish();
    }

    /** Sets the mute state. */
    public void au(boolean muted) {
        this.muted = muted;
    }

    /** Sets the mute state after a delay. */
    public void d(boolean muted, long delayMillis) {
        handler.postDelayed(() -> au(muted), delayMillis);
    }

    public boolean isMuted() {
        return muted;
    }

    /** Allows a skip after the delay. */
    public void bF(long delayMillis) {
        handler.postDelayed(() -> skipAllowed = true, delayMillis);
    }

    /** Shows the view after the delay in seconds, then runs the action. */
    public void a(View view, long delaySeconds, Runnable action) {
        handler.postDelayed(() -> {
            view.setVisibility(View.VISIBLE);
            action.run();
        }, Math.max(0, delaySeconds) * 1000L);
    }

    /** Logs one of the presenter's events. */
    public void bv(String event) {
        logger.f(TAG, event);
    }

    /** Reports the dismissal: share viewed, whether streamed, whether done, time to skip. */
    public void a(int percentViewed, boolean videoStream, boolean playbackDone, long skipTimeMillis) {
        logger.f(TAG, "dismissed: " + percentViewed + "% viewed, stream=" + videoStream + ", done=" + playbackDone
                + ", skip after " + skipTimeMillis + " ms");
    }

    /** Checks the ad's cached files; a stand-in ad has none to check. */
    public void checkCachedAdResourcesImmediately(boolean reportMissing) {
    }

    public void checkCachedAdResourcesAsync(boolean reportMissing) {
    }

    /** Hears of the ad's display and skips; nothing reads them. */
    public static class Tracker {
        /** The ad was displayed. */
        public void a(e_2 ad, @Nullable Object extra) {
        }

        /** The video was skipped. */
        public void Kw() {
        }
    }
}
