// Stand-in for the ad SDK's device helper (Mintegral SDK, not served): model and system version.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.os.Build;

public class DeviceTools {
    public static String getDeviceInfo(Context context) {
        return Build.MODEL + "," + Build.VERSION.RELEASE;
    }
}
