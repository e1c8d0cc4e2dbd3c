/*
 * Immutable holder for a view's visible width, height and ratio, which toJson turns into a
 * three-key JSON object.
 */
package com.bytedance.sdk.openadsdk.exposure;

import org.json.JSONObject;

import strings.Strings;

/**
 * Container for exposure metrics that describe a view's current visibility.
 * <p>
 * 封装视图当前可见性的曝光指标容器。
 */
public class ExposureInfo {

    private final int visibleWidth;
    private final int visibleHeight;
    private final float visibleRatio;

    public ExposureInfo(int w, int h, float ratio) {
        visibleWidth = w;
        visibleHeight = h;
        visibleRatio = ratio;
    }

    public static JSONObject toJson(ExposureInfo e) throws Throwable {
        JSONObject obj = new JSONObject();
        obj.put(Strings.decode("", ""), e.visibleWidth);
        obj.put(Strings.decode("", ""), e.visibleHeight);
        // JSONObject rejects NaN or infinite numbers with JSONException, so a bad ratio makes
        // toJson throw; the caller in AdEventReporter catches it.
        obj.put(Strings.decode("", ""), e.visibleRatio);
        return obj;
    }
}
