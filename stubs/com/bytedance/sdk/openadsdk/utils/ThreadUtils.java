// Stand-in for the ad SDK's thread helper (com.bytedance.sdk.openadsdk.utils.ThreadUtils): runs a task on the main thread, and the computing and network pools (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ThreadUtils {
  private static final java.util.concurrent.ExecutorService CPU = java.util.concurrent.Executors.newFixedThreadPool(2);
  private static final java.util.concurrent.ExecutorService IO = java.util.concurrent.Executors.newCachedThreadPool();
  public ThreadUtils() {}
  /** The pool for short computing tasks. */
  public static java.util.concurrent.Executor cpuExecutor() { return CPU; }
  /** The pool for network and disk tasks. */
  public static java.util.concurrent.Executor ioExecutor() { return IO; }
  /** Runs the task on the network and disk pool. */
  public static void execute(Runnable task) { IO.execute(task); }
  /** Runs the task on the computing pool. */
  public static void postRunnable(Runnable task) { CPU.execute(task); }
  /** Runs the task on the main thread: at once when called there, else posted to it. */
  public static void runOnMainThread(Runnable task) { runOnUiThread(task); }
  public static void runOnUiThread(Runnable task) {
    if (isMainThread()) {
      task.run();
    } else {
      new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }
  }
  private static final java.util.concurrent.ScheduledExecutorService DELAYED = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
  public static java.util.concurrent.ExecutorService getExecutor() { return IO; }
  /** Runs the task on the pool; the priority the SDK passes is not kept. */
  public static void execute(Runnable task, int priority) { IO.execute(task); }
  public static void executeAsync(Runnable task) { IO.execute(task); }
  /** Runs the task on the pool after the delay in milliseconds. */
  public static void executeWithDelay(Runnable task, int delayMs) { DELAYED.schedule(() -> IO.execute(task), delayMs, java.util.concurrent.TimeUnit.MILLISECONDS); }
  public static boolean isMainThread() { return android.os.Looper.myLooper() == android.os.Looper.getMainLooper(); }
  /** Whether the caller already runs on one of these pools' threads. */
  public static boolean isWorkerThread() { return Thread.currentThread().getName().startsWith("pool-"); }
}
