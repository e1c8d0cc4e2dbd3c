// Stand-in for the ad SDK's image loader (not published): when a fetch started, was answered and ended (pangle-core).
package com.bytedance.sdk.component.image.network;

public class RequestTiming {
    public long startTime;
    public long responseTime;
    public long endTime;

    public void setStartTime(long time) { startTime = time; }

    public void setResponseTime(long time) { responseTime = time; }

    public void setEndTime(long time) { endTime = time; }
}
