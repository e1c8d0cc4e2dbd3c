// Stand-in for the ad SDK's thread helper (com.bytedance.sdk.openadsdk.utils.ThreadUtils): runs a task on the main thread (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ThreadUtils {
  public ThreadUtils() {}
  /** Runs the task on the main thread: at once when called there, else posted to it. */
  public static void runOnUiThread(Runnable task) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
      task.run();
    } else {
      new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }
  }
}
