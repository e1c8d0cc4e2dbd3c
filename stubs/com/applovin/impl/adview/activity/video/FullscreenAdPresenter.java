// Stand-in for the ad SDK's full-screen ad presenter base under its readable name (AppLovin SDK, not served), as the
// interstitial presenter VideoInterstitialActivity extends it (its short-named twin is impl/adview/activity/b/a_2): the
// ad, the activity and the container the ad is laid out in, the ad view, skip button and video view, views shown after
// a delay, the mute state and the presenter's reports, which are logged. No video plays and the ad has no end card;
// dismissing ends the activity.
package com.applovin.impl.adview.activity.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.applovin.impl.adview.AdViewBase;
import com.applovin.impl.adview.EndCardView;
import com.applovin.impl.adview.p_2;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.Ad;
import com.applovin.impl.sdk.ad.AdImpl;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public abstract class FullscreenAdPresenter {
    private static final String TAG = "FullscreenAdPresenter";

    public final Ad ad;
    public final Activity activity;
    public final Sdk sdk;
    public final Logger2 logger = new Logger2();
    public final ViewGroup container;
    public final AdViewBase adView;
    public final View skipButton;
    public final View videoView;
    @Nullable
    public final EndCardView endCardView = null;
    /** When the video was last started. */
    public long startTimeMs;
    /** Whether the ad's own playback counts as done. */
    public boolean playbackComplete;

    private final Map<String, Object> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean muted;
    private boolean skipAllowed;

    public FullscreenAdPresenter(Ad ad, Activity activity, @Nullable Map<String, Object> localExtraParameters, Sdk sdk,
            AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        this.ad = ad;
        this.activity = activity;
        this.sdk = sdk;
        this.container = new FrameLayout(activity);
        this.adView = new AdViewBase(activity);
        this.skipButton = new p_2(0, activity);
        this.skipButton.setVisibility(View.GONE);
        this.videoView = new View(activity);
    }

    public abstract void onStartDisplay();

    public abstract void onStopDisplay();

    public abstract void renderWithoutGroup();

    public abstract void render(@Nullable ViewGroup container);

    public abstract boolean canSkipEarly();

    public abstract boolean isPlaybackReady();

    public abstract void configureSkipButton();

    public abstract void pauseVideo();

    public abstract void onVideoProgress(long percentDone);

    public abstract void trackDismiss();

    /** Whether the ad carries a video: the SDK's AdImpl does. */
    public boolean isVideoAd() {
        return ad instanceof AdImpl;
    }

    /** Checks the ad's cached files; a stand-in ad has none to check. */
    public void checkCachedAdResourcesImmediately(boolean reportMissing) {
    }

    public void checkCachedAdResourcesAsync(boolean reportMissing) {
    }

    /** Shows the view after the delay in seconds, then runs the action. */
    public void showViewAfterDelay(View view, float delaySeconds, Runnable action) {
        handler.postDelayed(() -> {
            view.setVisibility(View.VISIBLE);
            action.run();
        }, (long) (Math.max(0, delaySeconds) * 1000));
    }

    /** Allows a skip after the delay. */
    public void showSkipButtonAfter(long delayMillis) {
        handler.postDelayed(() -> skipAllowed = true, delayMillis);
    }

    public void onRenderComplete() {
        logger.debug(TAG, "rendered ad " + ad.getAdIdNumber() + " " + params);
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void onVideoStarted() {
        startTimeMs = SystemClock.elapsedRealtime();
    }

    public void onVideoResumed() {
        startTimeMs = SystemClock.elapsedRealtime();
    }

    public void dismiss() {
        activity.finish();
    }

    /** Reports the dismissal: share viewed, whether streamed, whether done, time to skip. */
    public void reportDismissal(int percentViewed, boolean videoStream, boolean playbackDone, long skipTimeMillis) {
        logger.debug(TAG, "dismissed: " + percentViewed + "% viewed, stream=" + videoStream + ", done=" + playbackDone
                + ", muted=" + muted + ", skip allowed=" + skipAllowed);
    }
}
