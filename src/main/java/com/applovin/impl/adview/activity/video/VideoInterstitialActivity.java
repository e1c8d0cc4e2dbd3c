/*
 * Presents a fullscreen interstitial ad. It binds the skip button, end card and ad view through an
 * AdRenderer, times the skip button, and estimates how much of a video was seen so that dismissal
 * can be reported. Rendering starts a countdown over the ad's viewable duration. When that
 * countdown expires, or when the video starts or resumes, the shared playbackReady flag is set. It
 * also schedules friendly-obstruction registration one second after rendering. On dismissal, the
 * countdown's remaining time and the flag are read before the countdown is cancelled.
 */
package com.applovin.impl.adview.activity.video;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.impl.adview.activity.layout.AdRenderer;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.Ad;
import com.applovin.impl.sdk.ad.AdImpl;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.omid.FriendlyObstruction;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.task.TaskQueue;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.CountdownTimer;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;

/**
 * Interstitial presenter. Renders the ad view, skip button, end card, etc.
 */
public class VideoInterstitialActivity extends FullscreenAdPresenter {

    /**
     * Set by markPlaybackReady and onVideoCompleted and never cleared here. isPlaybackReady reads
     * it only for video ads whose playback is not overridden.
     */
    private final AtomicBoolean playbackReady;

    private final AdRenderer adRenderer;

    /**
     * Stays null until render starts it with a positive duration, and is nulled again by dismiss.
     * A null timer makes getPercentViewed report 100.
     */
    private @Nullable CountdownTimer countdownTimer;

    /**
     * Set in render and used as the divisor in getPercentViewed. That division only runs while a
     * timer exists, which render creates only when this value is positive.
     */
    private long durationMs;

    public VideoInterstitialActivity(final Ad ad, final Activity activity, @Nullable final Map<String, Object> localExtraParameters,
                                     final Sdk sdk,
                                     final AppLovinAdClickListener clickListener,
                                     final AppLovinAdDisplayListener displayListener,
                                     final AppLovinAdVideoPlaybackListener videoPlaybackListener) {

        super(ad, activity, localExtraParameters, sdk, clickListener, displayListener, videoPlaybackListener);

        playbackReady = new AtomicBoolean();
        adRenderer = new AdRenderer(ad, container, sdk);

        // The setting chooses when cached resources are checked. When enabled, the check runs
        // asynchronously here; otherwise render runs it immediately. Exactly one of the two paths
        // runs.
        if (AdResolver.isSettingEnabled(SettingKey.SETTING_116, sdk)) {
            checkCachedAdResourcesAsync(false);
        }
    }

    /**
     * These static helpers let the anonymous runnables in render reach the private methods of the
     * given instance.
     */
    public static void resetStartTime(final VideoInterstitialActivity activity) {
        activity.updateStartTime();
    }

    public static void notifyVideoCompleted(final VideoInterstitialActivity activity) {
        activity.onVideoCompleted();
    }

    public static void applyObstructions(final VideoInterstitialActivity activity) {
        activity.registerFriendlyObstructions();
    }

    private void updateStartTime() {
        startTimeMs = SystemClock.elapsedRealtime();
    }

    private void markPlaybackReady() {
        adRenderer.bindVideoView(videoView);
        updateStartTime();
        playbackReady.set(true);
    }

    /**
     * Returns the part of the video that must play to count as viewed. For example, a 30 s video
     * at viewability 50 gives 30000 ms × 0.5 = 15000 ms. Ads that are not AdImpl yield 0, so
     * render starts no countdown for them.
     */
    private long calculateViewableDurationMs() {
        long ms = 0L;

        if (ad instanceof AdImpl) {
            AdImpl adImpl = (AdImpl) ad;

            float durationSec = adImpl.getVideoDurationSeconds();
            // The negated test also catches NaN, so any non-positive or undefined duration falls
            // back to the skip offset.
            if (!(durationSec > 0)) {
                durationSec = ad.getSkipOffsetSeconds();
            }

            ms = (long) (AdResolver.secondsToMillis(durationSec) * (ad.getViewabilityPercent() / 100d));
        }

        return ms;
    }

    private int getPercentViewed() {
        int percentViewed = 100;

        if (isVideoAd()) {
            // Computes a fraction only while the countdown is still the sole evidence of viewing.
            // For example, durationMs 15000 with 6000 ms remaining gives 9000 / 15000 × 100 = 60.
            // Once playback is ready, and for non-video ads, the result stays 100.
            if (!isPlaybackReady() && countdownTimer != null) {
                percentViewed = (int) Math.min(100.0, (double) (durationMs - countdownTimer.getRemainingMs()) / durationMs * 100.0d);
            }

            if (Logger2.isLoggingEnabled()) {
                logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + percentViewed + StringDecoder.decode("", ""));
            }
        }

        return percentViewed;
    }

    /**
     * Marks the skip button as a close control, and the end card as not visible but only once it
     * is ready. An empty list is still passed to the tracker.
     */
    private void registerFriendlyObstructions() {
        final List<FriendlyObstruction> obstructionList = new ArrayList<>();

        if (skipButton != null) {
            obstructionList.add(new FriendlyObstruction(skipButton, FriendlyObstructionPurpose.CLOSE_AD, StringDecoder.decode("", "")));
        }

        if (endCardView != null && endCardView.isReady()) {
            obstructionList.add(new FriendlyObstruction(endCardView, FriendlyObstructionPurpose.NOT_VISIBLE, endCardView.getIdentifier()));
        }

        ad.getAdEventTracker().addFriendlyObstructions(adView, obstructionList);
    }

    private void onVideoCompleted() {
        if (Logger2.isLoggingEnabled()) {
            logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        // Expiry of the countdown counts as playback ready, just as a video start or resume does.
        playbackReady.set(true);
    }

    @Override
    public void onStartDisplay() {

    }

    @Override
    public void onStopDisplay() {

    }

    @Override
    public void renderWithoutGroup() {
        render(null);
    }

    @Override
    public void render(@Nullable final ViewGroup container) {
        adRenderer.bindViews(skipButton, endCardView, adView, container);

        // This is the immediate counterpart of the check that the constructor runs asynchronously
        // when the setting is enabled.
        if (!AdResolver.isSettingEnabled(SettingKey.SETTING_116, sdk)) {
            checkCachedAdResourcesImmediately(false);
        }

        if (endCardView != null) {
            endCardView.show();
        }

        adView.renderAd(ad);
        addParam(StringDecoder.decode("", ""), ad.getAdIdentifier());

        if (isVideoAd()) {
            durationMs = calculateViewableDurationMs();

            // Non-positive durations start no timer, which also keeps getPercentViewed from
            // dividing by zero.
            if (durationMs > 0) {
                if (Logger2.isLoggingEnabled()) {
                    logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + durationMs + StringDecoder.decode("", ""));
                }

                countdownTimer = CountdownTimer.start(durationMs, sdk, new Runnable() {
                    @Override
                    public void run() {
                        notifyVideoCompleted(VideoInterstitialActivity.this);
                    }
                });
            }
        }

        if (skipButton != null) {
            // A negative skip offset shows the button at once. Otherwise the button appears after
            // the offset, and the start time is reset at that moment.
            if (ad.getSkipOffsetSeconds() >= 0) {
                showViewAfterDelay(skipButton, ad.getSkipOffsetSeconds(), new Runnable() {
                    @Override
                    public void run() {
                        resetStartTime(VideoInterstitialActivity.this);
                    }
                });
            } else {
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        configureSkipButton();

        // Runs one second later at default priority, presumably so the end card has a chance to be
        // ready. Views that are not ready at that moment are left out.
        final RunnableTask runnableTask = new RunnableTask(sdk, StringDecoder.decode("", ""), new Runnable() {
            @Override
            public void run() {
                applyObstructions(VideoInterstitialActivity.this);
            }
        });

        sdk.getTaskQueue().schedule(
                runnableTask,
                TaskQueue.TaskPriority.DEFAULT,
                TimeUnit.SECONDS.toMillis(1)
        );

        onRenderComplete();
        // Muting is applied last, after the render-complete callback.
        super.setMuted(AdResolver.isMuted(sdk));
    }

    @Override
    public boolean canSkipEarly() {
        return false;
    }

    @Override
    public void dismiss() {
        // Report dismissal
        trackDismiss();

        // trackDismiss runs before this cancel because it reads the timer's remaining time.
        // Nulling the field afterwards makes any later percent calculation fall back to 100.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        super.dismiss();
    }

    @Override
    public boolean isPlaybackReady() {
        boolean isPlaybackReady = true;
        // An overridden playback uses playbackComplete instead of the flag. Non-video ads always
        // count as ready.
        if (ad.isVideoPlaybackOverridden()) {
            isPlaybackReady = playbackComplete;
        } else if (isVideoAd()) {
            isPlaybackReady = playbackReady.get();
        }

        return isPlaybackReady;
    }

    @Override
    public void configureSkipButton() {
        // An explicit millisecond delay takes precedence over the percentage. For example, with no
        // millisecond delay, 25 percent and a 20 s duration, the delay is 20000 × 0.25 = 5000 ms.
        // When the duration is not used, totalMs stays 0 and the button is scheduled after 0 ms.
        if (ad.getSkipDelayMs() >= 0 || ad.getSkipDelayPercent() >= 0) {
            long delayMs;
            if (ad.getSkipDelayMs() >= 0) {
                delayMs = ad.getSkipDelayMs();
            } else {
                long totalMs = 0;
                if (ad.usesDurationForSkip()) {
                    // The int casts drop fractional seconds, so a 12.9 s video counts as 12000 ms.
                    int durationSec = (int) ((AdImpl) ad).getVideoDurationSeconds();

                    if (durationSec > 0) {
                        totalMs += TimeUnit.SECONDS.toMillis(durationSec);
                    } else {
                        int skipAfterSec = (int) ad.getSkipOffsetSeconds();
                        if (skipAfterSec > 0) {
                            totalMs += TimeUnit.SECONDS.toMillis(skipAfterSec);
                        }
                    }
                }

                delayMs = (long) (totalMs * (ad.getSkipDelayPercent() / 100.0));
            }
            showSkipButtonAfter(delayMs);
        }
    }

    @Override
    public void onVideoStarted() {
        super.onVideoStarted();
        // Each start or resume rebinds the video view, restarts the start time and marks playback
        // ready.
        markPlaybackReady();
    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void onVideoResumed() {
        super.onVideoResumed();
        markPlaybackReady();
    }

    @Override
    public void onVideoProgress(long percentDone) {
    }

    @Override
    public void trackDismiss() {
        // Reports the estimated percent viewed and the playback readiness. The percent is computed
        // first, while the countdown is still live.
        super.reportDismissal(getPercentViewed(), false, isPlaybackReady(), -2L);
    }
}
