// Stand-in for the crash SDK's report header: the app and device fields of a report, as a JSON object.
package com.ralnevan.insight.entity;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public class Header {
    private final JSONObject json;

    public Header(JSONObject json) {
        this.json = json;
    }

    public static Header create(Context context) {
        Header header = new Header(new JSONObject());
        header.put("package", context.getPackageName());
        header.put("os", "Android");
        header.put("os_api", Build.VERSION.SDK_INT);
        header.put("device_model", Build.MODEL);
        return header;
    }

    public static Header create(Context context, long time) {
        Header header = create(context);
        header.put("crash_time", time);
        return header;
    }

    public JSONObject toJson() {
        return json;
    }

    public static void fillRuntime(Header header) {
        header.put("uptime", android.os.SystemClock.uptimeMillis());
    }

    public static void fillFinal(Header header) {
        header.put("report_time", System.currentTimeMillis());
    }

    public static boolean isInvalid(JSONObject header) {
        return header == null || header.length() == 0;
    }

    public static int getSdkState() {
        return 0;
    }

    public static int getAppState() {
        return 0;
    }

    public static int getCommonState() {
        return 0;
    }

    public static int getDeviceState() {
        return 0;
    }

    public void fillTags() {}

    public void fillCustom() {}

    public void fillFilters() {}

    public JSONObject getJson() {
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
