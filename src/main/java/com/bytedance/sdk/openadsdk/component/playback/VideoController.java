/*
 * Wraps a VideoPlayer for one ad shown in a FrameLayout and gives its playback position to the
 * click handler through VideoProgressProvider. The calls go in this order: bind, then prepareVideo
 * to load the task, then startIfReady once the media player reports prepared; pause and release
 * may follow. Each query returns 0 or false while no player exists, so it can be called before
 * bind and after release.
 */
package com.bytedance.sdk.openadsdk.component.playback;

import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi.VideoCallback;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.b.stats.VideoReportData;
import com.bytedance.sdk.openadsdk.component.cache.CacheUtils;
import com.bytedance.sdk.openadsdk.core.click.NativeExpressVideoClickHandler;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import strings.StringDecoder;

/**
 * 管理video广告的播放控制
 */
public class VideoController implements NativeExpressVideoClickHandler.VideoProgressProvider {
    private Context context;
    private FrameLayout container;
    private AdModel ad;
    private VideoPlayer player;

    public VideoController(Context context) {
        // Keeps the application context so the controller does not hold on to the activity it was
        // given.
        this.context = context.getApplicationContext();
    }

    public void bind(FrameLayout container,AdModel ad) {
        this.container = container;
        this.ad = ad;
        // Each call creates a new VideoPlayer and replaces the reference held here.
        player = new VideoPlayer(this.context, container, ad);
    }

    /**
     * Does nothing until the media player is prepared; a Throwable from play is logged as a
     * warning instead of propagating.
     */
    public void startIfReady()  {
        try {
            if (isPrepared()) {
                player.play();
            }
        } catch (Throwable e) {
            Logger2.logWarning(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e.getMessage());
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player == null) {
            return;
        }
        // After release the context is null, so a later bind would hand null to the new player.
        context = null;
        player.release();
        player = null;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0L;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0L;
    }

    public long getTotalPlayTime() {
        if (player != null) {
            long totalPlayTime = player.getPlayedTime();
            long duration = player.getDuration();
            return totalPlayTime + duration;
        }
        return 0L;
    }

    /**
     * Needs bind first, since it reads ad, container and player. On API 23 and up the cache root
     * comes from CacheDirFactory index 0; below that it comes from the app cache path, and stays
     * an empty string if that lookup throws. The container's current width and height go into the
     * task, so calling before layout passes 0 for both.
     */
    public boolean prepareVideo() {
        String localCache;
        if (Build.VERSION.SDK_INT >= 23) {
            // android 6.0+ uses the SDK cache dir
            localCache = CacheDirFactory.getICacheDir(0).getRootDir();
        } else {
            localCache = "";
            try {
                localCache = CacheUtils.getDefaultCachePath();
            } catch (Throwable th) {
            }
        }
        VideoTask videoTask = AdModel.createVideoTask(localCache, ad);
        videoTask.setCacheDir(ad.getVideoCacheDir());
        videoTask.setBufferSize(container.getWidth());
        videoTask.setBitrate(container.getHeight());
        videoTask.setChecksum(ad.getVideoChecksum());
        // Loading starts from byte 0 and the task is marked as preloaded.
        videoTask.setLoadedBytes(0L);
        videoTask.setPreloaded(true);
        return player.loadVideo(videoTask);
    }

    public void setVideoListener(VideoCallback videoListener) {
        if (player != null) {
            player.setVideoListener(videoListener);
        }
    }

    /**
     * Builds a snapshot from this controller's own getters plus the player's status and hands it
     * to the player; nothing is reported while unbound.
     */
    public void reportPlayState(int playType) {
        if (player != null) {
            VideoReportData.Builder builder = new VideoReportData.Builder();
            builder.setCurrentPosition(getCurrentPosition());
            builder.setTotalPlayTime(getTotalPlayTime());
            builder.setDuration(getDuration());
            builder.setPlayType(playType);
            builder.setStatus(player.getStatus());
            player.report(builder);
        }
    }

    public boolean isPlaying() {
        // The short-circuit checks avoid a null dereference when the player or its media player is
        // missing.
        return player != null && player.getMediaPlayer() != null && player.getMediaPlayer().isPlaying();
    }

    public boolean isPrepared() {
        return player != null && player.getMediaPlayer() != null && player.getMediaPlayer().isPrepared();
    }

    @Override
    public long getVideoProgress() {
        return getCurrentPosition();
    }
}
