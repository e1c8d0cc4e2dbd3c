/*
 * Drives one native video ad through a VideoPlayer. play() checks a task, registers viewability
 * obstructions, prepares the player view, creates a player wired to playerListener, and
 * startPlayback starts it once the view is ready. Player events come back through playerListener,
 * which fires exposure codes for the ad model, quartile notifications to the optional
 * ViewabilitySession, tracking calls on the ad bundle, and UI work posted to the handler. A
 * buffering timeout is armed in onPrepared and cleared by most later events and by release.
 * Position fields such as duration, totalDuration, started and firstFrameReported are shared
 * between the listener and the controller methods, and the layout methods size the render view and
 * container from the player's video dimensions.
 */
package com.bytedance.sdk.openadsdk.core.video.playback;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.api.VideoPlaybackCallback;
import com.bykv.vk.openvk.component.video.api.controller.VideoClickHandler;
import com.bykv.vk.openvk.component.video.api.model.VideoErrorInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.renderview.VideoRenderSurface;
import com.bykv.vk.openvk.component.video.util.VideoUtils;
import com.bytedance.sdk.component.adexpress.utils.AdExpressUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ad.ViewabilitySession;
import com.bytedance.sdk.openadsdk.core.h.a_2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.video.base.BaseVideoController;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoPlayerView;
import com.bytedance.sdk.openadsdk.layout.TTVideoPlayLayoutForLiveLayout;
import com.bytedance.sdk.openadsdk.report.PlayProgressTracker;
import com.bytedance.sdk.openadsdk.exposure.ExposureTracker;
import com.bytedance.sdk.openadsdk.utils.ResourceIds;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import strings.StringDecoder;

public class NativeVideoController extends BaseVideoController {
    /**
     * Wall-clock start of the current playback; set in startPlayback (again once the deferred
     * start runs) and subtracted in finishPlayback.
     */
    private long playStartTime = 0;
    /**
     * Milliseconds from playStartTime to the latest finishPlayback, reset to 0 in play; passed to
     * onPlayError and onPlayComplete.
     */
    private long playedDuration = 0;
    /**
     * Set by the first finishPlayback so the final progress and state report happen once; after
     * that, resume and resumeIfStarted no longer send resume events.
     */
    private boolean firstFrameReported = false;
    /**
     * Receives totalDuration in onDurationChanged when playback has not started.
     */
    public long progress = 0;
    /**
     * Set in play: true when the source URL does not start with the decoded prefix.
     */
    public boolean isRemoteVideo = false;
    /**
     * Created in the constructor only when OM is enabled and both the ad bundle and container
     * exist, so every use is null-checked.
     */
    public ViewabilitySession eventTracker;
    private final PlayProgressTracker adListener;
    /**
     * Read once from the ad model; its string form is the key for per-type timeout and skip-delay
     * settings.
     */
    private final int adType;

    /**
     * One listener instance is attached to every player created by play. Callbacks may arrive off
     * the main thread, so view changes are posted to handler.
     */
    public final VideoPlayer.PlayerListener playerListener = new VideoPlayer.PlayerListener() {
        // Limits the end-of-playback trigger in onProgress to one call; it is never reset, so this
        // holds for the controller's lifetime.
        private boolean needsStart = true;

        @Override
        public void onLoad(VideoPlaybackCallback player) {
            // Exposure code 0 and quartile 1 mark the load.
            ExposureTracker.dispatchForModel(adModel, 0);
            if (eventTracker != null) {
                eventTracker.notifyQuartile(1);
            }
        }

        @Override
        public void onStart(VideoPlaybackCallback player) {
            // In this listener onStart runs the completion path: finishPlayback, complete and end
            // events at the current position, exposure code 5 and quartile 9.
            Logger2.info(tag, StringDecoder.decode("", ""));
            // finishPlayback changes views, so it is posted to the handler rather than run on the
            // callback thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishPlayback();
                }
            });
            // The bundle and its a() may each be null; tracking is skipped then.
            a_2 bundle = adModel.getAdBundle();
            if (bundle != null && bundle.a() != null) {
                long currentPos = getCurrentPosition();
                bundle.a().sendCompleteEvents(currentPos);
                bundle.a().sendEndEvents(currentPos);
            }
            ExposureTracker.dispatchForModel(adModel, 5);
            if (eventTracker != null) {
                eventTracker.notifyQuartile(9);
            }
        }

        @Override
        public void onPause(VideoPlaybackCallback player) {
            Logger2.info(tag, StringDecoder.decode("", ""));
            // Cancelling the pending timeout keeps a paused player from reporting a buffering
            // timeout.
            handler.removeCallbacks(timeoutTask);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null) {
                        playerView.hideLoading();
                    }
                }
            });
            if (eventTracker != null) {
                // The session receives the played position together with the pause info.
                eventTracker.updateVideoPositionOnMain(getPlayedPosition(), getPauseInfo());
            }
        }

        @Override
        public void onResume(VideoPlaybackCallback player) {
            a_2 bundle = adModel.getAdBundle();
            if (bundle != null && bundle.a() != null) {
                // Start events use duration, which holds the last position set by
                // notifyProgressChanged or play.
                bundle.a().sendStartEvents(duration);
            }
            ExposureTracker.dispatchForModel(adModel, 3);
            if (eventTracker != null) {
                eventTracker.notifyQuartile(0);
            }
        }

        @Override
        public void onStop(VideoPlaybackCallback player, int reason) {
            Logger2.info(tag, StringDecoder.decode("", "") + reason);
            // stateFlag is true only between onPrepared and a stop, duration change or error-free
            // finish of buffering.
            stateFlag = false;
            handler.removeCallbacks(timeoutTask);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null) {
                        playerView.hideLoading();
                    }
                }
            });
            ExposureTracker.dispatchForModel(adModel, 0);
            if (eventTracker != null) {
                eventTracker.notifyQuartile(5);
            }
        }

        @Override
        public void onProgress(VideoPlaybackCallback player, long currentDuration, long cacheDuration) {
            // Skip updates that are too close to the last reported position
            if (Math.abs(currentDuration - duration) < 50) {
                return;
            }
            // duration changes only in notifyProgressChanged below, so with duration 1000 a
            // callback at 1030 is dropped while one at 1060 passes and becomes the new duration;
            // reportProgress still sees the previous value.
            reportProgress(adListener);
            notifyProgressChanged(currentDuration, cacheDuration);
            a_2 bundle = adModel.getAdBundle();
            if (bundle != null && bundle.a() != null) {
                // The bundle tracker gets the session so it can forward progress to it.
                bundle.a().trackProgress(currentDuration, cacheDuration, eventTracker);
            }
            // Treat the last half second as the end of playback, once
            if (needsStart && cacheDuration - currentDuration < 500) {
                // Example: cacheDuration 30000 and currentDuration 29600 give 400 < 500, so the
                // completion path in onStart runs here before the player reports its own end.
                needsStart = false;
                onStart(player);
            }
        }

        @Override
        public void onError(VideoPlaybackCallback player, VideoErrorInfo errorInfo) {
            Logger2.error(tag, StringDecoder.decode("", "") + errorInfo.getCode() + StringDecoder.decode("", "") + errorInfo.getMessage() + StringDecoder.decode("", "") + errorInfo.getExtra());
            // Stops the buffering timeout so a failed player does not also report a timeout.
            handler.removeCallbacks(timeoutTask);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null) {
                        playerView.hideLoading();
                    }
                    if (videoCallback != null) {
                        // playedDuration is 0 unless finishPlayback ran; the percent is duration
                        // over totalDuration.
                        videoCallback.onPlayError(playedDuration, VideoUtils.calcPercent(duration, totalDuration));
                    }
                }
            });
            // The base class handles the error before exposure code 6 and quartile 14 are sent.
            handleError(errorInfo);
            ExposureTracker.dispatchForModel(adModel, 6);
            if (eventTracker != null) {
                eventTracker.notifyQuartile(14);
            }
        }

        @Override
        public void onCleared(VideoPlaybackCallback player) {
            Logger2.info(tag, StringDecoder.decode("", ""));
        }

        @Override
        public void onPrepared(VideoPlaybackCallback player, int width, int height, int bufferingDuration) {
            Logger2.info(tag, StringDecoder.decode("", "") + width + StringDecoder.decode("", "") + height + StringDecoder.decode("", "") + bufferingDuration);
            // Marks the player prepared and arms the buffering timeout; loading is shown until a
            // buffering, pause, stop or completion event hides it.
            stateFlag = true;
            scheduleTimeout();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null) {
                        playerView.showLoading();
                    }
                }
            });
            ExposureTracker.dispatchForModel(adModel, 3);
            if (eventTracker != null) {
                eventTracker.notifyQuartile(4);
            }
        }

        @Override
        public void onSizeReady(int width, int height) {
            // player here is the controller's field, not a parameter: its mode is copied into
            // videoConfig between the state report and the reset.
            reportPlayState(adListener);
            videoConfig.playerMode = player.getPlayerMode();
            resetPlayState();
            // Clearing started lets onDurationChanged treat the next duration change as completion
            // before playback began.
            started.set(false);
            reportProgress(adListener);
        }

        @Override
        public void onDurationChanged(VideoPlaybackCallback player, long totalDuration) {
            Logger2.info(tag, StringDecoder.decode("", ""));
            stateFlag = false;
            handler.removeCallbacks(timeoutTask);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null) {
                        playerView.hideLoading();
                    }
                }
            });
            // Before any start, the position is pinned to the total and completion is announced at
            // once.
            if (!started.get()) {
                progress = totalDuration;
                reportProgress(adListener);
                notifyPlayComplete();
            }
            if (eventTracker != null) {
                // The session is resumed on every duration change, whether or not playback
                // started.
                eventTracker.resumeSession();
            }
            ExposureTracker.dispatchForModel(adModel, 0);
        }

        @Override
        public void onBufferingChanged(VideoPlaybackCallback player, boolean playing) {
            Logger2.info(tag, StringDecoder.decode("", "") + playing);
            // Both buffering directions cancel the timeout and hide loading; the flag is only
            // logged.
            handler.removeCallbacks(timeoutTask);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView != null) {
                        playerView.hideLoading();
                    }
                }
            });
        }

        @Override
        public void onVideoSizeChanged(VideoPlaybackCallback player, int width, int height) {
            Logger2.info(tag, StringDecoder.decode("", "") + width + StringDecoder.decode("", "") + height);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Layout choice: at display percent 100, force-fit, scene 4 or layout mode 3
                    // fit the player to the container; layout mode 0 sizes to the screen by
                    // orientation; other modes use the screen-ratio rules. Below 100 the video is
                    // letterboxed inside the container.
                    if (isBufferFull()) {
                        if (AdModelUtils.isForceFit(adModel) || videoConfig.sceneType == 4) {
                            updateVideoLayout(true);
                        } else if (adModel.getLayoutMode() == 3) {
                            updateVideoLayout(true);
                        } else {
                            if (adModel.getLayoutMode() == 0) {
                                adjustLayoutToView();
                            } else {
                                adjustLayoutForScreen();
                            }
                        }
                        return;
                    }
                    adjustVideoLayout();
                }
            });
        }

        @Override
        public void onVolumeChanged(VideoPlaybackCallback player, int volume) {
        }
    };

    public NativeVideoController(Context context, ViewGroup playerContainer, AdModel adModel, PlayProgressTracker adListener) {
        // The base constructor must run first, since the checks below read adModel and
        // containerView.
        super(context, adModel, playerContainer);
        this.adListener = adListener;
        adType = adModel.getAdType();
        // Obstructions from the bundle are registered against the container only when OM is
        // enabled.
        if (adModel.isOmEnabled() && adModel.getAdBundle() != null && containerView != null) {
            if (eventTracker == null) {
                eventTracker = ViewabilitySession.create();
            }
            eventTracker.addObstructions(this.containerView, adModel.getAdBundle().n());
        }
        // The player view is built with the application context but its layout with the given
        // context, then linked back to this controller.
        playerView = new VideoPlayerView(context.getApplicationContext(), new TTVideoPlayLayoutForLiveLayout(context), true, 17, this.adModel, this);
        this.playerView.setController(this);
    }

    private void startPlayback() {
        // Options and config must reach the player before start is called.
        player.setPlayOption(getPlayOption());
        player.setVideoConfig(videoConfig);
        playStartTime = System.currentTimeMillis();
        // Cover visibility goes to View.GONE and then to View.VISIBLE, so it ends visible.
        playerView.setCoverVisibility(8);

        playerView.setCoverVisibility(0);

        // Start is deferred until ready; by then release may have cleared player, hence the null
        // check.
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                if (player == null) {
                    return;
                }
                // Resetting the start time here keeps the wait for readiness out of
                // playedDuration.
                playStartTime = System.currentTimeMillis();
                playerView.setProgressVisibility(0);
                // Playback starts at duration, which play seeds from the task's loaded bytes when
                // that is positive.
                player.start(true, duration, autoPlay);
            }
        });
    }

    /**
     * Fires only while a video callback is set: the onTimeout hook runs first, then
     * onBufferingTimeout.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (videoCallback != null) {
                onTimeout();
                videoCallback.onBufferingTimeout();
            }
        }
    };

    /**
     * Empty hook called just before the buffering-timeout callback.
     */
    public void onTimeout() {
    }

    private void scheduleTimeout() {
        // Default 5000 ms. Scenes 1 and 2 convert the settings value from seconds (10 becomes
        // 10000 ms); scene 4 uses the live value as milliseconds.
        int timeoutDuration = 5000;
        if (videoConfig.sceneType == 2 || videoConfig.sceneType == 1) {
            timeoutDuration = AppContext.getSettings().getBufferTimeoutSeconds() * 1000;
        } else if (videoConfig.sceneType == 4) {
            timeoutDuration = AppContext.getSettings().getLiveBufferTimeout(String.valueOf(adType));
        }

        // Removing first keeps at most one timeout pending.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeoutDuration);
    }

    private void finishPlayback() {
        // Without a player view, nothing is recorded, not even completion.
        if (playerView == null) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        playerView.hideLoading();
        playedDuration = System.currentTimeMillis() - playStartTime;
        // Only the first call pins progress, duration and maxDuration to totalDuration and reports
        // state; every call reports completion and sets completed.
        if (!firstFrameReported) {
            firstFrameReported = true;
            notifyProgressChanged(totalDuration, totalDuration);
            maxDuration = duration = totalDuration;
            reportPlayState(adListener);
        }
        if (videoCallback != null) {
            videoCallback.onPlayComplete(playedDuration, VideoUtils.calcPercent(duration, totalDuration));
        }
        completed = true;
    }

    public void notifyStart() {
        // Reruns the layout choice in onVideoSizeChanged; the null player and zero size are only
        // logged there.
        playerListener.onVideoSizeChanged(null, 0, 0);
    }

    public void resumeIfStarted() {
        // Sends resume events only after a start and before completion, the same check that ends
        // resume.
        if (!firstFrameReported && started.get()) {
            notifyResumed();
            a_2 bundle = adModel.getAdBundle();
            if (bundle != null && bundle.a() != null) {
                bundle.a().sendResumeEvents(getCurrentPosition());
            }
        }
    }

    public VideoRenderSurface getRenderView() {
        if (this.playerView != null) {
            return this.playerView.getRenderSurface();
        }
        return null;
    }

    /**
     * Quartile 2 is sent; the player itself is not paused here.
     */
    public void notifyPause() {
        if (this.eventTracker != null) {
            this.eventTracker.notifyQuartile(2);
        }
    }

    public void updateVideoLayout(boolean isForce) {
        try {
            Logger2.info(tag, StringDecoder.decode("", "") + adModel.getIdentifier());
            // isForce bypasses shouldSkipLayout, so the steps below rely on the catch if the
            // player or surface is missing.
            if (shouldSkipLayout() && !isForce) {
                return;
            }
            Logger2.info(tag, StringDecoder.decode("", ""));
            float videoWidth = player.getVideoWidth();
            float videoHeight = player.getVideoHeight();
            // Starts at the video's native size, centered (rule 13 is
            // RelativeLayout.CENTER_IN_PARENT).
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) videoWidth, (int) videoHeight);
            layoutParams.addRule(13);
            if (getRenderView() != null) {
                if (getRenderView() instanceof TextureView) {
                    ((TextureView) getRenderView()).setLayoutParams(layoutParams);
                } else if (getRenderView() instanceof SurfaceView) {
                    ((SurfaceView) getRenderView()).setLayoutParams(layoutParams);
                }
                ViewGroup.LayoutParams adjustedParams = containerView.getLayoutParams();
                // Scales to fit inside the container: 1080x600 with a 1280x720 video gives
                // min(0.84375, 0.8333) = 0.8333, so 1066x600.
                if (containerView.getHeight() > 0) {
                    float scaleFactor = Math.min(containerView.getWidth() / videoWidth, containerView.getHeight() / videoHeight);
                    if (adjustedParams != null) {
                        layoutParams.width = (int) (videoWidth * scaleFactor);
                        layoutParams.height = (int) (videoHeight * scaleFactor);

                        if (getRenderView() instanceof TextureView) {
                            ((TextureView) getRenderView()).setLayoutParams(layoutParams);
                        } else if (getRenderView() instanceof SurfaceView) {
                            ((SurfaceView) getRenderView()).setLayoutParams(layoutParams);
                        }
                        // Only scene 4 shrinks the container itself to the fitted size.
                        if (videoConfig.sceneType == 4) {
                            adjustedParams.width = layoutParams.width;
                            adjustedParams.height = layoutParams.height;
                            containerView.setLayoutParams(adjustedParams);
                        }
                    }
                }
            }
            Logger2.debug(tag, StringDecoder.decode("", ""));
        } catch (Throwable e) {
            Logger2.info(tag, StringDecoder.decode("", ""), e);
        }
    }

    @Override
    public boolean isNativeController() {
        return true;
    }

    @Override
    public void destroy() {
        // Destroy and release are the same teardown.
        release();
    }

    @Override
    public void resume() {
        // Clears end-of-playback UI before restarting.
        if (this.playerView != null) {
            playerView.resetUi();
            playerView.hideEndCard();
            playerView.hideReplay();
        }
        Logger2.debug(tag, StringDecoder.decode("", ""), localVideo);
        if (player != null) {
            // A paused local video resumes at its position with resume mode 3 when the SDK flag is
            // on, otherwise it restarts. A paused remote video only reports state to
            // cachedAdListener. A player that is not paused starts from duration.
            if (player.isPaused()) {
                if (localVideo) {
                    if (AdSdkConfig.isResumeAtPositionEnabled()) {
                        player.setResumeMode(3);
                        player.start(false, player.getPosition(), autoPlay);
                    } else {
                        restartPlayback();
                    }
                } else {
                    reportPlayState(cachedAdListener);
                }
                Logger2.debug(tag, StringDecoder.decode("", ""), localVideo);
            } else {
                player.start(false, duration, autoPlay);
            }
        }
        // Resume events go out only between a start and completion.
        if (!firstFrameReported && started.get()) {
            notifyResumed();
            a_2 bundle = adModel.getAdBundle();
            if (bundle != null && bundle.a() != null) {
                bundle.a().sendResumeEvents(getCurrentPosition());
            }
        }
    }

    @Override
    public void release() {
        // Returns early without a player, so a second call does nothing.
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        if (playerView != null) {
            playerView.releaseView();
        }
        handler.removeCallbacks(timeoutTask);
        // Clears every pending post, including UI runnables and the timeout.
        handler.removeCallbacksAndMessages(null);
        if (eventTracker != null) {
            // The viewability session is finished after the player and view are released.
            eventTracker.finishSession();
        }
    }

    @Override
    public boolean play(@NonNull VideoTask task) {
        // One player per controller: a second play fails until release clears the current one.
        if (player != null) {
            Logger2.error(tag, StringDecoder.decode("", ""));
            return false;
        }
        Logger2.debug(tag, StringDecoder.decode("", "") + task.getSourceUrl());
        // An empty URL fails before any state changes.
        if (TextUtils.isEmpty(task.getSourceUrl())) {
            Logger2.error(tag, StringDecoder.decode("", ""));
            return false;
        }
        setVideoTask(task);
        task.setState(1);
        isRemoteVideo = !task.getSourceUrl().startsWith(StringDecoder.decode("", ""));
        if (eventTracker != null) {
            int skipDelay;
            // Scene 1 reads the normal skip delay; every other scene reads the full-screen value.
            if (videoConfig.sceneType == 1) {
                skipDelay = AppContext.getSettings().getSkipDelay(String.valueOf(adType));
            } else {
                skipDelay = AppContext.getSettings().getFullScreenSkipDelay(String.valueOf(adType));
            }
            if (containerView != null) {
                // The end card, replay and skip views are looked up in the container's parent;
                // lookup or registration failures are ignored.
                View parentView = (View) containerView.getParent();
                if (parentView != null) {
                    try {
                        View endCardView = parentView.findViewById(ResourceIds.END_CARD_VIEW);
                        View replayView = parentView.findViewById(520093757);
                        View skipView = parentView.findViewById(ResourceIds.SKIP_VIEW);
                        eventTracker.addObstruction(endCardView, FriendlyObstructionPurpose.OTHER);
                        eventTracker.addObstruction(skipView, FriendlyObstructionPurpose.OTHER);
                        eventTracker.addObstruction(replayView, FriendlyObstructionPurpose.OTHER);
                    } catch (Throwable ignored) {
                    }
                }
            }
            // Skippable when the delay is positive, passed in seconds: 5000 becomes 5.0f.
            eventTracker.setVolume(skipDelay > 0, skipDelay / 1000.0f);

        }

        resetPlayState();
        // Positive loaded bytes seed the start position and raise maxDuration, never lower it.
        if (task.getLoadedBytes() > 0) {
            duration = task.getLoadedBytes();
            maxDuration = Math.max(maxDuration, duration);

        }
        if (this.playerView != null) {
            playerView.resetUi();
            playerView.prepareUi();

            // The view is sized from the task's buffer size and bitrate before the container is
            // attached.
            playerView.setVideoSize(task.getBufferSize(), task.getBitrate());
            playerView.attachContainer(containerView);
        }
        // The listener is attached before onPlayerCreated and startPlayback, so no early event is
        // missed.
        player = new VideoPlayer();
        player.setPlayerListener(playerListener);
        onPlayerCreated();
        playedDuration = 0;
        startPlayback();
        return true;
    }

    private boolean shouldSkipLayout() {
        // Layout is skipped with no surface or player, with a custom layout, or for display type
        // 1.
        return getRenderView() == null || player == null || adModel.getCustomLayout() != null || adModel.getDisplayType() == 1;
    }

    @Override
    public void stop(boolean mute, int playLocation) {
        // Stopping ignores both arguments and fully releases the player.
        release();
    }

    private boolean isBufferFull() {
        // True only when the display percent is exactly 100.
        return adModel.getDisplayPercent() == 100;
    }

    private void adjustVideoLayout() {
        try {
            if (getRenderView() == null || player == null || containerView == null) {
                return;
            }
            float containerWidth = containerView.getWidth();
            float containerHeight = containerView.getHeight();
            float videoWidth = player.getVideoWidth();
            float videoHeight = player.getVideoHeight();

            float targetWidth = containerWidth;
            float targetHeight = containerHeight;

            // Letterbox fit. A 1080x1920 container with a 1920x1080 video compares 1.78 with
            // 0.5625, keeps the width and sets the height to 1080*(1080/1920) = 607.5, giving
            // 1080x607; otherwise the full height is kept.
            if (videoWidth / (containerWidth * 1.0f) <= videoHeight / (containerHeight * 1.0f)) {
                targetWidth = videoWidth * (containerHeight / videoHeight);
            } else {
                targetHeight = videoHeight * (containerWidth / videoWidth);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) targetWidth, (int) targetHeight);
            layoutParams.addRule(13);
            if (getRenderView() instanceof TextureView) {
                ((TextureView) getRenderView()).setLayoutParams(layoutParams);
            } else if (getRenderView() instanceof SurfaceView) {
                ((SurfaceView) getRenderView()).setLayoutParams(layoutParams);
            }
        } catch (Throwable t) {
            Logger2.info(tag, StringDecoder.decode("", ""), t);
        }
    }

    private void adjustLayoutForScreen() {
        try {
            Logger2.info(tag, StringDecoder.decode("", "") + adModel.getIdentifier());
            if (shouldSkipLayout()) {
                return;
            }
            Logger2.info(tag, StringDecoder.decode("", ""));
            int[] screenSize = ScreenUtils.getScreenSize(AppContext.getContext());
            int orientation = adModel.getOrientation();
            // Orientation 1 means vertical.
            boolean isVertical = orientation == 1;
            float screenWidth = screenSize[0];
            float screenHeight = screenSize[1];
            float videoWidth = player.getVideoWidth();
            float videoHeight = player.getVideoHeight();
            // A landscape video on a vertical ad, or a portrait video on a horizontal one, goes to
            // adjustLayoutForSize instead.
            if (isVertical) {
                if (videoWidth > videoHeight) {
                    Logger2.debug(tag, StringDecoder.decode("", ""));
                    adjustLayoutForSize(screenWidth, screenHeight, videoWidth, videoHeight, true);
                    return;
                }
            } else {
                if (videoWidth < videoHeight) {
                    Logger2.debug(tag, StringDecoder.decode("", ""));
                    adjustLayoutForSize(screenWidth, screenHeight, videoWidth, videoHeight, false);
                    return;
                }
            }
            float videoRatio = videoWidth / videoHeight;
            float screenRatio = screenWidth / screenHeight;
            float ratio169 = 9.0f / 16.0f;
            float ratio916 = 16.0f / 9.0f;
            Logger2.debug(tag, StringDecoder.decode("", "") + screenHeight + StringDecoder.decode("", "") + screenWidth);
            Logger2.debug(tag, StringDecoder.decode("", "") + videoHeight + StringDecoder.decode("", "") + videoWidth);
            Logger2.debug(tag, StringDecoder.decode("", "") + videoRatio + StringDecoder.decode("", "") + screenRatio + StringDecoder.decode("", "") + 0.5625f + StringDecoder.decode("", "") + 1.7777778f);
            // Exact 16:9 videos on screens longer than 16:9 are fitted to the screen's short side
            boolean needAdjust = false;
            if (isVertical) {
                // The ratios must match exactly. Screen 1080x2340 (0.4615 < 0.5625) with a
                // 720x1280 video gives 0.5625*2340 = 1316.25 wide by 2340 high.
                if (screenRatio < ratio169 && videoRatio == ratio169) {
                    needAdjust = true;
                    videoWidth = ratio169 * screenHeight;
                    videoHeight = screenHeight;
                }
            } else {
                if (screenRatio > ratio916 && videoRatio == ratio916) {
                    needAdjust = true;
                    // Landscape mirrors this: the height becomes 9/16 of the screen width and the
                    // width the full screen width.
                    videoHeight = ratio169 * screenWidth;
                    videoWidth = screenWidth;
                }
            }
            Logger2.info(tag, StringDecoder.decode("", "") + videoHeight + StringDecoder.decode("", "") + videoWidth);
            // In all other cases the view and container are stretched to the full screen size.
            if (!needAdjust) {
                Logger2.info(tag, StringDecoder.decode("", "") + screenHeight + StringDecoder.decode("", "") + screenWidth);

                videoHeight = screenHeight;
                videoWidth = screenWidth;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) videoWidth, (int) videoHeight);
            layoutParams.addRule(13);
            if (getRenderView() != null) {
                if (getRenderView() instanceof TextureView) {
                    ((TextureView) getRenderView()).setLayoutParams(layoutParams);
                } else if (getRenderView() instanceof SurfaceView) {
                    ((SurfaceView) getRenderView()).setLayoutParams(layoutParams);
                }
                // The container takes the same size as the render view.
                ViewGroup.LayoutParams containerLayoutParams = containerView.getLayoutParams();
                if (containerLayoutParams != null) {
                    containerLayoutParams.height = (int) videoHeight;
                    containerLayoutParams.width = (int) videoWidth;
                    containerView.setLayoutParams(containerLayoutParams);
                }
            }
            Logger2.debug(tag, StringDecoder.decode("", ""));
        } catch (Throwable e) {
            Logger2.info(tag, StringDecoder.decode("", ""), e);
        }
    }

    private void adjustLayoutToView() {
        try {
            if (getRenderView() == null || player == null) {
                return;
            }
            boolean isVertical = adModel.getOrientation() == 1;
            int[] screenSize = ScreenUtils.getScreenSize(AppContext.getContext());
            // The ad's orientation picks which axis fills the screen.
            adjustLayoutForSize(screenSize[0], screenSize[1], player.getVideoWidth(), player.getVideoHeight(), isVertical);
            Logger2.debug(tag, StringDecoder.decode("", ""));
        } catch (Throwable e) {
            Logger2.warn(tag, StringDecoder.decode("", ""), e);
        }
    }

    private void adjustLayoutForSize(float screenWidth, float screenHeight, float videoWidth, float videoHeight, boolean isVertical) {
        try {
            Logger2.debug(tag, StringDecoder.decode("", "") + screenWidth + StringDecoder.decode("", "") + screenHeight + StringDecoder.decode("", "") + videoWidth + StringDecoder.decode("", "") + videoHeight + StringDecoder.decode("", "") + isVertical);
            RelativeLayout.LayoutParams layoutParams = null;
            // Falls back to the ad model's video info when the player reports no size, and gives
            // up if that is also unknown.
            if (videoWidth <= 0.0f || videoHeight <= 0.0f) {
                videoWidth = adModel.getVideoInfo().getWidth();
                videoHeight = adModel.getVideoInfo().getHeight();
            }
            if (videoHeight <= 0.0f || videoWidth <= 0.0f) {
                return;
            }
            if (isVertical) {
                // Vertical: portrait video is left unchanged; wider or square video fills the
                // screen width. A 1080-wide screen with 1920x1080 video gives a height of 607.5,
                // so 1080x607.
                if (videoWidth < videoHeight) {
                    return;
                }
                Logger2.debug(tag, StringDecoder.decode("", ""));
                float adjustedHeight = (float) (videoHeight * screenWidth / videoWidth);
                layoutParams = new RelativeLayout.LayoutParams((int) screenWidth, (int) adjustedHeight);
            } else {
                // Horizontal: landscape video is left unchanged; taller or square video fills the
                // screen height. A 1080-high screen with 720x1280 video gives a width of 607.
                if (videoWidth > videoHeight) {
                    return;
                }
                Logger2.debug(tag, StringDecoder.decode("", ""));
                float adjustedWidth = (float) (videoWidth * screenHeight / videoHeight);
                layoutParams = new RelativeLayout.LayoutParams((int) adjustedWidth, (int) screenHeight);
            }
            layoutParams.addRule(13);
            if (getRenderView() != null) {
                if (getRenderView() instanceof TextureView) {
                    ((TextureView) getRenderView()).setLayoutParams(layoutParams);
                } else if (getRenderView() instanceof SurfaceView) {
                    ((SurfaceView) getRenderView()).setLayoutParams(layoutParams);
                }
                ViewGroup.LayoutParams containerLayoutParams = containerView.getLayoutParams();
                // The container follows only when the utility allows it and the container already
                // has a height.
                if (AdExpressUtils.shouldResizeContainer(AppContext.getContext()) && containerView.getHeight() > 0 && containerLayoutParams != null) {
                    containerLayoutParams.width = layoutParams.width;
                    containerLayoutParams.height = layoutParams.height;
                    containerView.setLayoutParams(containerLayoutParams);
                }
            }
        } catch (Throwable e) {
            Logger2.warn(tag, StringDecoder.decode("", ""), e);
        }
    }

    @Override
    public void onVideoClick(VideoClickHandler handler, View view) {
        if (player == null) {
            return;
        }
        // Acts as a toggle. Playing pauses and shows the paused UI; a player that is neither
        // playing nor paused reattaches and plays from duration; a paused player goes through
        // resume.
        if (player.isPlaying()) {
            pause();
            playerView.updatePlayButton(true, false);
            playerView.showPausedUi();
        } else if (!player.isPaused()) {
            if (playerView != null) {
                playerView.attachContainer(containerView);
            }
            playFrom(duration);
            if (playerView != null) {
                playerView.updatePlayButton(false, false);
            }
        } else {
            resume();
            if (playerView != null) {
                playerView.updatePlayButton(false, false);
            }
        }
    }

    private void notifyProgressChanged(long progress, long totalDuration) {
        // Model position, duration and totalDuration are updated at once; the percent is computed
        // before posting, and only view and callback work run on the handler.
        adModel.setPlayPosition(progress);
        duration = progress;
        this.totalDuration = totalDuration;
        int totalProgress = VideoUtils.calcPercent(progress, totalDuration);
        handler.post(new Runnable() {
            @Override
            public void run() {
                playerView.updateProgress(progress, totalDuration);
                playerView.updateProgressPercent(totalProgress);
                try {
                    // Exceptions from the callback are logged so they do not escape the posted
                    // runnable.
                    if (videoCallback != null) {
                        videoCallback.onProgressUpdate(progress, totalDuration);
                    }
                } catch (Throwable e) {
                    Logger2.info(tag, StringDecoder.decode("", ""), e);
                }
            }
        });
    }
}
