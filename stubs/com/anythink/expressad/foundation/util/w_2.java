// Stand-in for the AnyThink SDK's screen unit helper (the SDK is not served): dp to pixels.
package com.anythink.expressad.foundation.util;

import android.content.Context;

public final class w_2 {
  public static int b(Context context, float dpValue) {
    return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
