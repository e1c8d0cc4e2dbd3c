// Stand-in for the ad SDK's record of one app-open ad interaction (com.bytedance.sdk.openadsdk.core.model.AdInteractionInfo):
// when it began and ended, where and how the ad was clicked, how long its video played (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdInteractionInfo {
    public long startTime;
    public long endTime;
    public int clickPosition;
    public int clickSource;
    public int sceneType;
    public String extra;
    public boolean expanded;
    public int expandValue;
    public long playTotalTime;

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }

    /** Ends the interaction at the time the stopwatch started. */
    public void setEndTime(com.bytedance.sdk.openadsdk.utils.TimeUtils time) { this.endTime = time.startTime; }

    public int getClickPosition() { return clickPosition; }

    public int getClickSource() { return clickSource; }

    public int getSceneType() { return sceneType; }

    public String getExtra() { return extra; }

    public long getPlayTotalTime() { return playTotalTime; }
}
