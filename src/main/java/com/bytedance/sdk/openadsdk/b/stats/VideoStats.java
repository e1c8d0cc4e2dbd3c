/*
 * Describes one video playback: width, height and URL are copied once from a VideoErrorInfo when
 * the object is built, while start and end times are set later through setters. writeTo then puts
 * all five values into a JSONObject.
 */
package com.bytedance.sdk.openadsdk.b.stats;

import com.bykv.vk.openvk.component.video.api.model.VideoErrorInfo;
import org.json.JSONObject;
import com.bytedance.sdk.component.utils.Logger2;

public class VideoStats implements StatsRecord {

    private long startTime;
    private long endTime;

    private final int width;
    private final int height;
    private final String url;

    /**
     * A null info throws NullPointerException here, before any record exists; the three copied
     * values never change afterwards.
     */
    public VideoStats(VideoErrorInfo info) {
        width = info.getWidth();
        height = info.getHeight();
        url = info.getUrl();
    }

    public void setStartTime(long timestamp) {
        startTime = timestamp;
    }

    @Override
    public void writeTo(JSONObject result) {
        if (result == null) {
            return;
        }
        try {
            result.put(a2.a_2.k("", ""), startTime);
            result.put(a2.a_2.k("", ""), endTime);

            result.put(a2.a_2.k("", ""), width);
            result.put(a2.a_2.k("", ""), height);
            // A null url from info makes put remove that key instead of storing null.
            result.put(a2.a_2.k("", ""), url);
        } catch (Throwable e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }

    public void setEndTime(long timestamp) {
        endTime = timestamp;
    }
}
