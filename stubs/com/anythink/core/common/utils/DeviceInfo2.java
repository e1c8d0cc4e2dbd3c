// Stand-in for the AnyThink SDK's package info helper (the SDK is not served).
package com.anythink.core.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installer that put the app on the device. */
    public static String getPrimaryCheckValue(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    /** The app's own package name. */
    public static String getSecondaryCheckValue(Context context) {
        return context.getPackageName();
    }
}
