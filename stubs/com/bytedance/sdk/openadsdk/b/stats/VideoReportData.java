// Stand-in for the ad SDK's video play report (com.bytedance.sdk.openadsdk.b.stats.VideoReportData): one playback
// session (when it began, its track id, whether the video was cached, the task and the ad), and its builder, a play
// state report: where the video is, how long it played, its length, the play kind, the player's state, the span it
// covers and its counts (pangle-core).
package com.bytedance.sdk.openadsdk.b.stats;

import com.bykv.vk.openvk.component.video.api.model.VideoErrorInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class VideoReportData {
    private final long createTime;
    private final String trackId;
    private final int cacheResult;
    private final VideoTask videoTask;
    private final AdModel adModel;

    public VideoReportData(long createTime, String trackId, int cacheResult, VideoTask videoTask, AdModel adModel) {
        this.createTime = createTime;
        this.trackId = trackId;
        this.cacheResult = cacheResult;
        this.videoTask = videoTask;
        this.adModel = adModel;
    }

    public long getCreateTime() { return createTime; }

    public String getTrackId() { return trackId; }

    public int getCacheResult() { return cacheResult; }

    public VideoTask getVideoTask() { return videoTask; }

    public AdModel getAdModel() { return adModel; }

    public static class Builder {
        public long currentPosition;
        public long totalPlayTime;
        public long duration;
        public int playType;
        public int status;
        public long startTime;
        public long endTime;
        public int count;
        public boolean preload;
        public boolean reused;
        public int pauseCount;
        public long pauseDuration;
        public int errorCode;
        public int retryCount;
        public VideoErrorInfo endReason = new VideoErrorInfo();

        public Builder setCurrentPosition(long position) { currentPosition = position; return this; }

        public Builder setTotalPlayTime(long time) { totalPlayTime = time; return this; }

        public Builder setDuration(long duration) { this.duration = duration; return this; }

        public Builder setPlayType(int type) { playType = type; return this; }

        public Builder setStatus(int status) { this.status = status; return this; }

        public long getPosition() { return currentPosition; }

        /** How much of the video has played, in percent of its length (0 while the length is unknown). */
        public int getPercent() { return duration <= 0 ? 0 : (int) Math.min(100, currentPosition * 100 / duration); }

        public long getStartTime() { return startTime; }

        public long getEndTime() { return endTime; }

        public int getCount() { return count; }

        public boolean isPreload() { return preload; }

        public boolean isReused() { return reused; }

        public int getPauseCount() { return pauseCount; }

        public long getPauseDuration() { return pauseDuration; }

        public int getErrorCode() { return errorCode; }

        public int getRetryCount() { return retryCount; }

        public VideoErrorInfo getEndReason() { return endReason; }
    }
}
