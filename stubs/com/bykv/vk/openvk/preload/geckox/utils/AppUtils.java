// Stand-in for the resource updater SDK's app helpers (not in the first commit): the app's label and
// this process's name.
package com.bykv.vk.openvk.preload.geckox.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public final class AppUtils {
  public static String processName;

  private AppUtils() {}

  public static String getAppName(Context context) {
    return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
  }

  public static String readProcessName() {
    return android.os.Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
  }

  /** Through the framework's ActivityThread, as before API 28. */
  public static String queryProcessName() {
    try {
      return (String) Class.forName("android.app.ActivityThread").getMethod("currentProcessName").invoke(null);
    } catch (Exception e) {
      return null;
    }
  }

  public static String getProcessName(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (am != null && am.getRunningAppProcesses() != null) {
      for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
        if (info.pid == Process.myPid()) return info.processName;
      }
    }
    return context.getPackageName();
  }
}
