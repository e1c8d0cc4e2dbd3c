// Stand-in for the crash SDK's device info collector: the device fields of a report.
package com.ralnevan.insight.info;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public final class InfoCollector {
    private InfoCollector() {}

    public static JSONObject collect(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("sdk_int", Build.VERSION.SDK_INT);
        } catch (Exception ignored) {
        }
        return json;
    }
}
