// Stand-in for the ad SDK's video play report (com.bytedance.sdk.openadsdk.b.stats.VideoReportData): where a video is,
// how long it played, its length, the play kind and the player's state (pangle-core).
package com.bytedance.sdk.openadsdk.b.stats;

public class VideoReportData {
    public static class Builder {
        public long currentPosition;
        public long totalPlayTime;
        public long duration;
        public int playType;
        public int status;

        public Builder setCurrentPosition(long position) { currentPosition = position; return this; }

        public Builder setTotalPlayTime(long time) { totalPlayTime = time; return this; }

        public Builder setDuration(long duration) { this.duration = duration; return this; }

        public Builder setPlayType(int type) { playType = type; return this; }

        public Builder setStatus(int status) { this.status = status; return this; }
    }
}
