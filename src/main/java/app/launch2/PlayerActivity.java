/*
 * Plays one downloaded or streamed file, described by a DownloadInfo in the launching intent, with
 * ExoPlayer, and ties analytics events and an ad to playback. updateBackground uses the player
 * that init builds, so init has to run before it; init also starts an ad load whose outcome lands
 * in adLoaded. When playback stops in the ready or ended state while the screen is in the
 * foreground, the player listener logs an event and shows the loaded ad in the info card. Back
 * presses pause playing video first, then open an exit dialog once; onPause and onResume pause,
 * release or restart the player.
 */
package app.launch2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdManager;
import analytics.AnalyticsManager;
import app.base.BaseActivity;
import app.ui.binding.PlayerCardBinding;
import app.consent.BackgroundExecutor;
import app.consent.IntentFactory;
import app.dao.DownloadInfo;
import dialog.AdLoadingDialog;
import app.event.AdPlacement;
import app.event.Analytics;
import app.model3.MediaTypes;
import tracking.EventType;
import strings.StringDecoder;
import app.ui.tab.UpdateObserver;

import com.download.center.goodtool.view.Card;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayerActivity
        extends BaseActivity {

    /**
     * The static block replaces this literal, so the intent extra key read by updateBackground is
     * the value assigned there.
     */
    public static String downloadInfoExtra = "extra_download_info";

    static {
        downloadInfoExtra = StringDecoder.decode("", "");
    }

    public ExoPlayer player;
    /**
     * Wall-clock milliseconds taken in init; the play-end and back-press events report the time
     * elapsed since then.
     */
    public long startTime;
    /**
     * True while paused by onPause or leaving through the exit dialog; while set, stopped playback
     * neither logs the play events nor shows an ad.
     */
    public boolean inBackground = false;
    /**
     * Set by AdLoadedListener when an ad load completes and cleared when it errors.
     */
    public boolean adLoaded = false;
    /**
     * adShowing and adVisible are set by AdShowListener on an ad result, and a failed show clears
     * only adShowing; adVisible also keeps onResume from restarting playback.
     */
    public boolean adShowing = false;
    public boolean adVisible = false;
    /**
     * Flipped by the first back press that opens the exit dialog; once true, later presses skip
     * the dialog.
     */
    public final AtomicBoolean backPressConsumed = new AtomicBoolean(false);
    /**
     * When true, a back press during playback only pauses; the else branch of onBackPressed sets
     * it back to true.
     */
    public final AtomicBoolean backPressArmed = new AtomicBoolean(true);

    @Override
    public final Class<LaunchViewModel> getViewModelClass() {
        return LaunchViewModel.class;
    }

    @Override
    public final ViewBinding createBinding() {
        // Each child lookup runs only if the previous one succeeded, so PlayerCardBinding is built
        // only when all five views exist.
        View view = getLayoutInflater().inflate(2131558440, null, false);
        // id of the first child view that could not be found
        int missingId = 2131362298;
        AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362298);
        if (leftImage != null) {
            missingId = 2131362301;
            AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362301);
            if (rightImage != null) {
                missingId = 2131362365;
                ConstraintLayout playerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362365);
                if (playerContainer != null) {
                    missingId = 2131362544;
                    Card infoCard = (Card) ViewBindings.findChildViewById(view, 2131362544);
                    if (infoCard != null) {
                        missingId = 2131362994;
                        StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(view, 2131362994);
                        if (playerView != null) {
                            return new PlayerCardBinding((ConstraintLayout) view, leftImage, rightImage, playerContainer, infoCard, playerView);
                        }
                    }
                }
            }
        }
        // Example: if both images are found but the player container is not, missingId still holds
        // the container's id, and its resource name is appended to the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void updateBackground() {
        Intent intent = getIntent();
        // Precondition: the intent carries a DownloadInfo under downloadInfoExtra; without it,
        // reading urlType dereferences null and throws.
        DownloadInfo downloadInfo = (DownloadInfo) intent.getSerializableExtra(downloadInfoExtra);
        Uri uri;
        // Streams always play from their url. For other types a readable local path wins, then the
        // stored uri, and the url is used only when path and uri are both empty. Example: a
        // non-empty path whose file cannot be read falls through to uri.
        if (MediaTypes.STREAM.type == downloadInfo.urlType) {
            uri = Uri.parse(downloadInfo.url);
        } else {
            if (!TextUtils.isEmpty(downloadInfo.path) || !TextUtils.isEmpty(downloadInfo.uri)) {
                if (!TextUtils.isEmpty(downloadInfo.path) && new File(downloadInfo.path).canRead()) {
                    uri = Uri.parse(downloadInfo.path);
                } else {
                    uri = Uri.parse(downloadInfo.uri);
                }
            } else {
                uri = Uri.parse(downloadInfo.url);
            }
        }
        DownloadFileDb instance = DownloadFileDb.InstanceHolder.INSTANCE;
        String url = downloadInfo.url;
        // The database work for this url is queued on BackgroundExecutor rather than run here; the
        // playback setup below does not wait for it.
        BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.browser.trusted.DownloadStateTask(16, instance, url));
        MediaItem from = MediaItem.fromUri(uri);
        player.setMediaItem(from);
        // prepare starts loading the media, and play lets playback begin as soon as the player is
        // ready.
        player.prepare();
        player.play();
    }

    @Override
    public final void init() {
        // Taken before the player exists, so the elapsed times that are reported include player
        // setup.
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        // The page url is stored on the view model; the open, play and back-press events later
        // parse it as an AdPlacement name for their placement label.
        String url = intent.getStringExtra(IntentFactory.playerKey);
        ((LaunchViewModel) viewModel).pageUrl = url;
        ExoPlayer.Builder builder = new ExoPlayer.Builder(getApplicationContext());
        player = builder.build();
        // Every callback here except onIsPlayingChanged only calls the interface default; the
        // analytics and ad logic lives in onIsPlayingChanged.
        Player.Listener listener = new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                Player.Listener.super.onDeviceInfoChanged(deviceInfo);
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
            }

            @Override
            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
                Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                Player.Listener.super.onTrackSelectionParametersChanged(parameters);
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
                Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.Listener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
                Player.Listener.super.onAudioAttributesChanged(audioAttributes);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Player.Listener.super.onTracksChanged(tracks);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.Listener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                Player.Listener.super.onCues(cueGroup);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onCues(List<Cue> cues) {
                Player.Listener.super.onCues(cues);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
                // 3 and 4 are ExoPlayer's ready and ended states, so this branch runs when
                // playback has paused or reached the end, not while buffering or idle.
                int playbackState = player.getPlaybackState();
                if ((playbackState == 3 || playbackState == 4) && !isPlaying) {
                    // Stops caused by onPause or the exit dialog set inBackground before pausing,
                    // so they skip both the event and the ad.
                    if (!inBackground) {
                        LinkedHashMap params = null;
                        if (playbackState == 4) {
                            LaunchViewModel launchViewModel = (LaunchViewModel) viewModel;
                            // Elapsed milliseconds since init; for example, startTime 1000 and a
                            // current time of 91000 give 90000 for formatSeconds.
                            long millisecondsSinceBoot = System.currentTimeMillis() - startTime;
                            String playTrack = StringDecoder.decode("", "");
                            EventType eventType = EventType.DEFAULT;
                            String pageUrl = launchViewModel.pageUrl;
                            AdPlacement trackPlayEnd = AdPlacement.UNKNOWN;
                            // valueOf throws for a null pageUrl or for a name that is no constant;
                            // the catch keeps UNKNOWN, so a placement label is still added.
                            try {
                                trackPlayEnd = AdPlacement.valueOf(pageUrl);
                            } catch (Exception e) {
                                // ignore parse errors
                            }
                            if (trackPlayEnd != null) {
                                params = new LinkedHashMap<>();
                                String placementKey2 = StringDecoder.decode("", "");
                                params.put(placementKey2, trackPlayEnd.label);
                            }

                            String trackDuration = StringDecoder.decode("", "");
                            String formattedTime = LaunchViewModel.formatSeconds(millisecondsSinceBoot);
                            // params already holds the placement entry, so the duration joins the
                            // same map after it.
                            if (params == null) {
                                params = new LinkedHashMap<>();
                            }
                            params.put(trackDuration, formattedTime);
                            if (params == null) {
                                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, playTrack, eventType, null, null, null, 16);
                            } else {
                                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, playTrack, eventType, params, null, null, 16);
                            }
                        } else {
                            // A pause while ready logs a separate event that carries only the
                            // placement label and no duration.
                            LaunchViewModel launchViewModel = (LaunchViewModel) viewModel;
                            String track = StringDecoder.decode("", "");
                            EventType eventType = EventType.DEFAULT;
                            String pageUrl = launchViewModel.pageUrl;
                            AdPlacement trackPlay = AdPlacement.UNKNOWN;
                            try {
                                trackPlay = AdPlacement.valueOf(pageUrl);
                            } catch (Exception e) {
                                // ignore parse errors
                            }
                            if (trackPlay != null) {
                                params = new LinkedHashMap<>();
                                String placementKey = StringDecoder.decode("", "");
                                params.put(placementKey, trackPlay.label);
                            }
                            if (params == null) {
                                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, track, eventType, null, null, null, 16);
                            } else {
                                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, track, eventType, params, null, null, 16);
                            }
                        }
                        // With an ad loaded: if none is showing yet, one is requested in the info
                        // card with AdShowListener reporting back; if one is already showing, its
                        // container is made visible again. With no ad loaded, nothing further
                        // happens.
                        String adTrack = StringDecoder.decode("", "");
                        String placementName = AdPlacement.PLAYER.name();
                        if (adLoaded) {
                            if (!adShowing) {
                                AdManager adManager = AdManager.AdManagerHolder.INSTANCE;
                                AdShowListener adListener = new AdShowListener(PlayerActivity.this);
                                adManager.showAd(PlayerActivity.this, ((PlayerCardBinding) binding).infoCard, adTrack, placementName, adListener);
                                // Returning here skips the adVisible update below; AdShowListener
                                // sets adVisible when the ad result arrives.
                                return;
                            }
                            ((PlayerCardBinding) binding).playerContainer.setVisibility(View.VISIBLE);
                            adVisible = true;
                        }
                    }
                }
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
                Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
                Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
            }

            @Override
            public void onVolumeChanged(float volume) {
                Player.Listener.super.onVolumeChanged(volume);
            }
        };
        player.addListener(listener);
        StyledPlayerView playerView = ((PlayerCardBinding) binding).playerView;
        ExoPlayer exoPlayer = player;
        // Attaching the player lets the view's built-in controller drive it;
        // ControllerVisibilityRelay mirrors that controller's visibility onto the left image.
        playerView.setPlayer(exoPlayer);
        StyledPlayerView.ControllerVisibilityListener relay = new ControllerVisibilityRelay(this);
        playerView.setControllerVisibilityListener(relay);
        LaunchViewModel launchViewModel = (LaunchViewModel) viewModel;
        String openTrack = StringDecoder.decode("", "");
        EventType eventType = EventType.DEFAULT;
        String pageUrl = launchViewModel.pageUrl;
        AdPlacement trackOpen = AdPlacement.UNKNOWN;
        try {
            // Same placement lookup as the play events: a null or unparsable pageUrl leaves
            // UNKNOWN.
            trackOpen = AdPlacement.valueOf(pageUrl);
        } catch (Exception e) {
            // ignore parse errors
        }
        LinkedHashMap params;
        if (trackOpen == null) {
            params = null;
        } else {
            params = new LinkedHashMap<>();
            String placementKey = StringDecoder.decode("", "");
            params.put(placementKey, trackOpen.label);
        }
        if (params == null) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, openTrack, eventType, null, null, null, 16);
        } else {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, openTrack, eventType, params, null, null, 16);
        }

        String adLoadTrack = StringDecoder.decode("", "");
        String adClick = AdPlacement.PLAYER.name();
        String decryptedString = StringDecoder.decode("", "");
        // A second event is logged with the PLAYER placement name just before the ad load begins.
        Analytics.logEvent(0, decryptedString, adClick);
        AdLoadedListener adLoadedListener = new AdLoadedListener(this);
        // The load result arrives later through AdLoadedListener, which sets adLoaded; until then
        // a playback stop shows no ad.
        AdManager.loadAd(this, adLoadTrack, adClick, adLoadedListener);
    }

    @Override
    public final void setupListeners() {
        ((PlayerCardBinding) binding).leftImage.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 9));
        ((PlayerCardBinding) binding).rightImage.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 11));
    }

    public final void showExitDialog() {
        String decodedMsg = StringDecoder.decode("", "");

        AdLoadingDialog loadingDialog = AdLoadingDialog.Factory.newInstance(decodedMsg);
        loadingDialog.listener = new com.applovin.exoplayer2.a.t_2(6, this, loadingDialog);

        // Fragment transactions after the state is saved throw IllegalStateException, so the
        // dialog is shown only while isResumed() reports true.
        boolean resumed = isResumed();
        if (resumed) {
            loadingDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public final void onBackPressed() {
        // Every back press first logs an event with the placement label and the time since init,
        // whatever happens next.
        LaunchViewModel launchViewModel = (LaunchViewModel) viewModel;
        long millisecondsSinceBoot = System.currentTimeMillis() - startTime;
        String playTrack = StringDecoder.decode("", "");
        EventType eventType = EventType.DEFAULT;
        String pageUrl = launchViewModel.pageUrl;
        AdPlacement trackBackPress = AdPlacement.UNKNOWN;
        try {
            trackBackPress = AdPlacement.valueOf(pageUrl);
        } catch (Exception e) {
            // ignore parse errors
        }
        LinkedHashMap params;
        if (trackBackPress == null) {
            params = null;
        } else {
            params = new LinkedHashMap<>();
            String placementKey = StringDecoder.decode("", "");
            params.put(placementKey, trackBackPress.label);
        }

        String trackDuration = StringDecoder.decode("", "");
        String formattedTime = LaunchViewModel.formatSeconds(millisecondsSinceBoot);
        // The duration entry is appended after the placement entry, the same layout as the
        // play-end event.
        LinkedHashMap trackParams = params == null ? new LinkedHashMap<>() : params;
        trackParams.put(trackDuration, formattedTime);
        if (trackParams == null) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, playTrack, eventType, null, null, null, 16);
        } else {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, playTrack, eventType, trackParams, null, null, 16);
        }

        // Armed path: a press during playback only pauses. With playback stopped, an errorState of
        // Boolean.TRUE lets the default back handling run; otherwise the first such press shows
        // the exit dialog and later ones only log.
        if (backPressArmed.get()) {
            boolean playing = player.isPlaying();
            if (playing) {
                player.pause();
            } else {
                LaunchViewModel viewModel = (LaunchViewModel) this.viewModel;
                Boolean errored = Boolean.TRUE;
                Object current = viewModel.errorState.getValue();
                // errorState is compared by reference with Boolean.TRUE, so only that boxed
                // instance counts as an error; null or FALSE lead to the dialog.
                if (errored == current) {
                    super.onBackPressed();
                } else if (!backPressConsumed.getAndSet(true)) {
                    // inBackground is set before pause so that the resulting isPlaying change
                    // neither logs a play event nor shows an ad behind the dialog.
                    inBackground = true;
                    player.pause();
                    showExitDialog();
                }
            }
        } else {
            // The disarmed path sets the flag back for the next press and, with no pause step,
            // goes straight to the error check or the exit dialog.
            backPressArmed.set(true);
            Boolean errored = Boolean.TRUE;
            Object current = ((LaunchViewModel) viewModel).errorState.getValue();
            if (errored == current) {
                super.onBackPressed();
                return;
            }
            if (!backPressConsumed.getAndSet(true)) {
                // Same order as the armed path: inBackground before pause keeps the listener
                // silent.
                inBackground = true;
                player.pause();
                showExitDialog();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Set before pausing so the listener treats this stop as backgrounding. A finishing
        // activity releases the player instead, and the player must not be used after release.
        inBackground = true;
        boolean finishing = isFinishing();
        if (finishing) {
            player.release();
        } else {
            player.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        inBackground = false;

        // Playback restarts on resume unless adVisible was set by an ad result or by a stop that
        // revealed the ad container.
        boolean playing = adVisible;
        if (!playing) {
            player.play();
        }
    }


    @Override
    public final void setupViews() {
        ((LaunchViewModel) viewModel).errorState.observe(this, new UpdateObserver(this, 4));
    }
}
