// Stand-in for the AnyThink SDK's resource lookup under the name its ad code uses (the SDK is not
// served); the core's lookup does the work.
package com.anythink.expressad.foundation.util;

import android.content.Context;

public final class k {
  public static int a(Context context, String name, String type) {
    return com.anythink.core.common.q.i.a(context, name, type);
  }
}
