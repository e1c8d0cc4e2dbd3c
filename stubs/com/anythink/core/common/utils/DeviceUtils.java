// Stand-in for the AnyThink SDK's device ids (the SDK is not served): no advertising id service
// runs here, so tracking is limited (2) and the uuid is one made for this install.
package com.anythink.core.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public final class DeviceUtils {
    private static final String uuid = UUID.randomUUID().toString();

    private DeviceUtils() {
    }

    public static int getAdTrackingStatus() {
        return 2;
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getDeviceId(Context context) {
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : DeviceInfo2.getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = context == null ? null : DeviceInfo2.getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }
}
