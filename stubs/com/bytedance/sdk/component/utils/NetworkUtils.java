// Stand-in for the ad SDK's network helper (com.bytedance.sdk.component.utils.NetworkUtils): the name of the active
// network's type as Android gives it, or "" with none, and that type's number (pangle-core).
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
  public static String getNetworkName(Context context) {
    if (context == null) return "";
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info == null ? "" : info.getTypeName();
  }

  public static int getNetworkType(Context context) {
    return com.bytedance.sdk.openadsdk.utils.AdUtils.getNetworkType(context);
  }
}
