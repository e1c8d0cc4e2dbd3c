// Stand-in for the crash SDK's context info: the app's package, version and process fields of a report.
package com.ralnevan.insight.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

public final class ContextInfo {
    private ContextInfo() {}

    public static Map<String, Object> collect(Context context) {
        Map<String, Object> info = new HashMap<>();
        if (context == null) return info;
        info.put("package", context.getPackageName());
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("version_name", pi.versionName);
            info.put("version_code", pi.versionCode);
        } catch (Throwable ignored) {
        }
        info.put("process_name", ProcessUtils.getProcessName(context));
        return info;
    }

    public static Map<String, Object> getInfo(Context context) {
        return collect(context);
    }
}
