// Stand-in for the resource updater SDK's app helpers (not in the first commit): the app's label and
// this process's name.
package com.bykv.vk.openvk.preload.geckox.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.io.FileInputStream;

public final class AppUtils {
  public static String processName;

  private AppUtils() {}

  public static String getAppName(Context context) {
    return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
  }

  /** From /proc/self/cmdline. */
  public static String readProcessName() {
    try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
      byte[] bytes = new byte[256];
      int n = in.read(bytes);
      int end = 0;
      while (end < n && bytes[end] != 0) end++;
      return end > 0 ? new String(bytes, 0, end) : null;
    } catch (Exception e) {
      return null;
    }
  }

  public static String queryProcessName() {
    return android.os.Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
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
