// Stand-in for the ad SDK's video player (com.bytedance.sdk.openadsdk.component.playback.VideoPlayer): Android's
// MediaPlayer on the video task's URL; the SDK's player, its views and its reports are not rebuilt, so the last play
// report is kept (pangle-core).
package com.bytedance.sdk.openadsdk.component.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi;
import com.bytedance.sdk.openadsdk.b.stats.VideoReportData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class VideoPlayer {
    public static final int IDLE = 0, PREPARED = 1, PLAYING = 2, PAUSED = 3, RELEASED = 4;
    public final Context context;
    public final FrameLayout container;
    public final AdModel ad;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public VideoPlayerApi.VideoCallback videoListener;
    public VideoReportData.Builder lastReport;
    private int status = IDLE;

    public VideoPlayer(Context context, FrameLayout container, AdModel ad) {
        this.context = context;
        this.container = container;
        this.ad = ad;
        mediaPlayer.setOnPreparedListener(mp -> status = PREPARED);
    }

    /** Starts preparing the task's video; false when its URL can't be played. */
    public boolean loadVideo(VideoTask task) {
        try {
            mediaPlayer.setDataSource(task.getUrl());
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void play() {
        if (status == PREPARED || status == PAUSED) {
            mediaPlayer.start();
            status = PLAYING;
        }
    }

    public void pause() {
        if (status == PLAYING) {
            mediaPlayer.pause();
            status = PAUSED;
        }
    }

    public void release() {
        mediaPlayer.release();
        status = RELEASED;
    }

    public long getCurrentPosition() {
        return status == IDLE || status == RELEASED ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return status == IDLE || status == RELEASED ? 0 : mediaPlayer.getDuration();
    }

    public long getPlayedTime() {
        return getCurrentPosition();
    }

    public int getStatus() {
        return status;
    }

    public void setVideoListener(VideoPlayerApi.VideoCallback listener) {
        this.videoListener = listener;
    }

    public void report(VideoReportData.Builder builder) {
        lastReport = builder;
    }

    public VideoPlayer getMediaPlayer() {
        return status == RELEASED ? null : this;
    }

    public boolean isPlaying() {
        return status == PLAYING;
    }

    public boolean isPrepared() {
        return status != IDLE && status != RELEASED;
    }
}
