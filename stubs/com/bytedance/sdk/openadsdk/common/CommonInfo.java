// Stand-in for the ad SDK's common device and app info (com.bytedance.sdk.openadsdk.common.CommonInfo, not in the copy): read from the app itself, the device id being the SDK's own (DeviceIdHelper's); the SDK version and channel are not known (pangle-core).
package com.bytedance.sdk.openadsdk.common;

import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.core.AppContext;

public class CommonInfo {
    public static String getRomInfo() {
        return Build.DISPLAY;
    }

    public static String getDeviceId(Context context) {
        return com.bytedance.sdk.openadsdk.core.DeviceIdHelper.getDeviceId(context);
    }

    public static String getSdkVersion() {
        return "";
    }

    public static String getChannel() {
        return "";
    }

    public static String getAppName() {
        Context context = AppContext.getContext();
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppVersion() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
