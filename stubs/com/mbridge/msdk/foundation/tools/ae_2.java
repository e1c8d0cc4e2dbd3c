// Stand-in for the ad SDK's short-named logger (Mintegral SDK, not served): writes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class ae_2 {
    public static void b(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
