// Stand-in for the resource updater SDK's device helpers (not in the first commit): the device model
// and the active network's type.
package com.bykv.vk.openvk.preload.geckox.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class SystemUtils {
  private SystemUtils() {}

  public static String getDeviceInfo(Context context) {
    return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
  }

  public static String getNetworkType(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info == null ? "none" : info.getTypeName();
  }
}
