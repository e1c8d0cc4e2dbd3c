// Stand-in for the ad SDK's touch serializer (com.bytedance.sdk.openadsdk.core.model.TouchEventSerializer, not in the copy): writes the touches of a click as JSON (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.click.AdSlotInfo;

import org.json.JSONArray;

public class TouchEventSerializer {
    /** The touches as an array, or only their count when the details are off (mode 2). */
    public static Object serialize(SparseArray<AdSlotInfo.TouchListener> touches, int mode) {
        if (touches == null || mode != 1) {
            return touches == null ? 0 : touches.size();
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < touches.size(); i++) {
            array.put(String.valueOf(touches.valueAt(i)));
        }
        return array;
    }
}
