// Stand-in for the ad SDK's device helper (com.bytedance.sdk.component.utils.DeviceUtils, not in the copy): the
// screen's orientation from the app's configuration (pangle-core).
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class DeviceUtils {
  public static int getOrientation(Context context) {
    return context == null ? 0 : context.getResources().getConfiguration().orientation;
  }
}
