// Stand-in for the TradPlus SDK's log helper (not served): writes to android.util.Log.
package com.tradplus.ads.common.util;

import android.util.Log;

public final class LogUtil {
    public static void ownShow(String message) {
        Log.i("TradPlus", message);
    }
}
