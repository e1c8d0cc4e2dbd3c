// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.ThreadUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ThreadUtils {
  public ThreadUtils() {}
  public static Object runOnUiThread(Runnable p0) { return null; }
  public static Object execute(Runnable p0) { return null; }
  public static Object post(Runnable p0) { return null; }
  public static Object runOnMainThread(Runnable p0) { return null; }
  public static void postRunnable(Object p0) {}
  public static boolean isMainThread() { return false; }
  public static Object getExecutor() { return null; }
  public static void executeWithDelay(com.bytedance.sdk.component.executor.NamedRunnable p0, int p1) {}
  public static boolean isWorkerThread() { return false; }
  public static java.util.concurrent.Executor cpuExecutor() { return null; }
  public static java.util.concurrent.Executor ioExecutor() { return null; }
  public static void execute(com.bytedance.sdk.component.executor.NamedRunnable p0, int p1) {}
  public static Object runAsync(com.bytedance.sdk.component.executor.NamedRunnable p0, int p1) { return null; }
  public static Object executeAsync(com.bytedance.sdk.component.executor.NamedRunnable p0) { return null; }
}
