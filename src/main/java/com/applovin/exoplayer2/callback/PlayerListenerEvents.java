/*
 * Holds empty static methods, each taking the listener first and, for all but onEvents, an event
 * time second. No body reads or changes any argument, so calling any of them has no effect and
 * returns nothing. Old and new forms of the same event are separate methods, and neither calls the
 * other.
 */
package com.applovin.exoplayer2.callback;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.callback.b_2;
import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.dispatch.ad_2;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

public final class PlayerListenerEvents {
    /**
     * The form with reuseEvaluation; the deprecated one without it is at the end of this class.
     */
    public static void onVideoInputFormatChanged(b_2 listener, b_2.a_2 eventTime, v_2 format, @Nullable com.applovin.exoplayer2.c.h reuseEvaluation) {
    }

    public static void onAudioCodecError(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    public static void onRenderedFirstFrame(b_2 listener, b_2.a_2 eventTime, Object output, long renderTime) {
    }

    public static void onAudioDecoderReleased(b_2 listener, b_2.a_2 eventTime, String decoderName) {
    }

    /**
     * Older form without initializedTime; the five-argument overload below is the other form, and
     * the two do not forward to each other.
     */
    @Deprecated
    public static void onAudioDecoderInitialized(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializationDuration) {
    }

    public static void onAudioDecoderInitialized(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTime, long initializationDuration) {
    }

    public static void onIsLoadingChanged(b_2 listener, b_2.a_2 eventTime, boolean loading) {
    }

    @Deprecated
    public static void onPlayerStateChanged(b_2 listener, b_2.a_2 eventTime, boolean playWhenReady, int state) {
    }

    /**
     * The only method with no event time; it takes the player and a set of events instead.
     */
    public static void onEvents(b_2 listener, an player, b_2.b_3 events) {
    }

    @Deprecated
    public static void onSeekProcessed(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void onAudioSessionIdChanged(b_2 listener, b_2.a_2 eventTime, int sessionId) {
    }

    public static void onAudioUnderrun(b_2 listener, b_2.a_2 eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    @Deprecated
    public static void onDecoderEnabled(b_2 listener, b_2.a_2 eventTime, int trackType, e_2 counters) {
    }

    public static void onAudioDisabled(b_2 listener, b_2.a_2 eventTime, e_2 counters) {
    }

    public static void onLoadCanceled(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j loadInfo, com.applovin.exoplayer2.h.m_2 loadData) {
    }

    @Deprecated
    public static void onAudioInputFormatChanged(b_2 listener, b_2.a_2 eventTime, v_2 format) {
    }

    public static void onAudioInputFormatChanged(b_2 listener, b_2.a_2 eventTime, v_2 format, @Nullable com.applovin.exoplayer2.c.h reuseEvaluation) {
    }

    public static void onAudioSinkError(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    public static void onVideoDecoderReleased(b_2 listener, b_2.a_2 eventTime, String decoderName) {
    }

    /**
     * Older form of the video decoder event, with the same split as the audio pair above.
     */
    @Deprecated
    public static void onVideoDecoderInitialized(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializationDuration) {
    }

    public static void onVideoDecoderInitialized(b_2 listener, b_2.a_2 eventTime, String decoderName, long initializedTime, long initializationDuration) {
    }

    public static void onIsPlayingChanged(b_2 listener, b_2.a_2 eventTime, boolean playing) {
    }

    public static void onPlayWhenReadyChanged(b_2 listener, b_2.a_2 eventTime, boolean playWhenReady, int reason) {
    }

    @Deprecated
    public static void onSeekStarted(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void onPlaybackStateChanged(b_2 listener, b_2.a_2 eventTime, int state) {
    }

    public static void onVideoEnabled(b_2 listener, b_2.a_2 eventTime, e_2 counters) {
    }

    @Deprecated
    public static void onDrmSessionAcquired(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void onLoadCompleted(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j loadInfo, com.applovin.exoplayer2.h.m_2 loadData) {
    }

    public static void onVolumeChanged(b_2 listener, b_2.a_2 eventTime, float volume) {
    }

    public static void onVideoCodecError(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    public static void onRepeatModeChanged(b_2 listener, b_2.a_2 eventTime, int repeatMode) {
    }

    public static void onShuffleModeChanged(b_2 listener, b_2.a_2 eventTime, boolean enabled) {
    }

    public static void onSurfaceSizeChanged(b_2 listener, b_2.a_2 eventTime, int width, int height) {
    }

    public static void onDrmKeysLoaded(b_2 listener, b_2.a_2 eventTime) {
    }

    @Deprecated
    public static void onVideoSizeChanged(b_2 listener, b_2.a_2 eventTime, int width, int height, int rotation, float pixelRatio) {
    }

    @Deprecated
    public static void onPositionDiscontinuity(b_2 listener, b_2.a_2 eventTime, int reason) {
    }

    public static void onDroppedVideoFrames(b_2 listener, b_2.a_2 eventTime, int droppedFrames, long elapsedMs) {
    }

    public static void onVideoDisabled(b_2 listener, b_2.a_2 eventTime, e_2 counters) {
    }

    public static void onBandwidthEstimate(b_2 listener, b_2.a_2 eventTime, int loadDurationMs, long bytesLoaded, long bitrateEstimate) {
    }

    public static void onDrmSessionManagerError(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    @Deprecated
    public static void onDecoderDisabled(b_2 listener, b_2.a_2 eventTime, int trackType, e_2 counters) {
    }

    @Deprecated
    public static void onLoadingChanged(b_2 listener, b_2.a_2 eventTime, boolean loading) {
    }

    @Deprecated
    public static void onDecoderInputFormatChanged(b_2 listener, b_2.a_2 eventTime, int trackType, v_2 format) {
    }

    public static void onDrmKeysRemoved(b_2 listener, b_2.a_2 eventTime) {
    }

    @Deprecated
    public static void onDecoderInitialized(b_2 listener, b_2.a_2 eventTime, int trackType, String decoderName, long initializationDuration) {
    }

    public static void onPlaybackSuppressionReasonChanged(b_2 listener, b_2.a_2 eventTime, int reason) {
    }

    public static void onAudioPositionAdvancing(b_2 listener, b_2.a_2 eventTime, long playoutStartTime) {
    }

    public static void onVideoFrameProcessingOffset(b_2 listener, b_2.a_2 eventTime, long totalOffset, int frameCount) {
    }

    public static void onDrmKeysRestored(b_2 listener, b_2.a_2 eventTime) {
    }

    /**
     * The media item may be null, as the annotation allows.
     */
    public static void onMediaItemTransition(b_2 listener, b_2.a_2 eventTime, @Nullable ab_2 mediaItem, int reason) {
    }

    public static void onDrmSessionAcquired(b_2 listener, b_2.a_2 eventTime, int state) {
    }

    public static void onMediaMetadataChanged(b_2 listener, b_2.a_2 eventTime, ac_2 metadata) {
    }

    public static void onDrmSessionReleased(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void onPlayerError(b_2 listener, b_2.a_2 eventTime, ak error) {
    }

    public static void onPlayerReleased(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void onPlaybackParametersChanged(b_2 listener, b_2.a_2 eventTime, am parameters) {
    }

    public static void onAvailableCommandsChanged(b_2 listener, b_2.a_2 eventTime, an.a_2 commands) {
    }

    /**
     * Newer form with both the old and new positions as well as the reason.
     */
    public static void onPositionDiscontinuity(b_2 listener, b_2.a_2 eventTime, an.e_2 oldPosition, an.e_2 newPosition, int reason) {
    }

    public static void onAudioEnabled(b_2 listener, b_2.a_2 eventTime, e_2 counters) {
    }

    public static void onMetadata(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {
    }

    public static void onTracksChanged(b_2 listener, b_2.a_2 eventTime, ad_2 trackGroups, com.applovin.exoplayer2.j.h selections) {
    }

    public static void onLoadStarted(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j loadInfo, com.applovin.exoplayer2.h.m_2 loadData) {
    }

    /**
     * Also takes the IOException and whether the load was cancelled.
     */
    public static void onLoadError(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.j loadInfo, com.applovin.exoplayer2.h.m_2 loadData,
            IOException error, boolean wasCanceled) {
    }

    public static void onDownstreamFormatChanged(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 loadData) {
    }

    /**
     * Newer form taking a single video size object.
     */
    public static void onVideoSizeChanged(b_2 listener, b_2.a_2 eventTime, o videoSize) {
    }

    @Deprecated
    public static void onVideoInputFormatChanged(b_2 listener, b_2.a_2 eventTime, v_2 format) {
    }
}
