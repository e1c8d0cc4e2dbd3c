// Stand-in for a logger inside Google's ads library (play-services-ads internals, not served): writes to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzez {
    public static void zzf(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
