// Stand-in for the ad SDK's click record (com.bytedance.sdk.openadsdk.core.model.AdClickInfo): where and when a click
// went down and up, and the area it hit, as the click report's JSON (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdClickInfo {
    public final float downX;
    public final float downY;
    public final float upX;
    public final float upY;
    public final long downTime;
    public final long upTime;
    public final String area;

    public AdClickInfo(float downX, float downY, float upX, float upY, long downTime, long upTime, String area) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.downTime = downTime;
        this.upTime = upTime;
        this.area = area;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("down_x", downX).put("down_y", downY).put("up_x", upX).put("up_y", upY);
        json.put("down_time", downTime).put("up_time", upTime).put("area", area);
        return json;
    }
}
