// Stand-in for the Mintegral SDK's screen unit helper (not served): dp to pixels.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public final class aj {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
