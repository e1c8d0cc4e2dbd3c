// Stand-in for the ad SDK's stopwatch (com.bytedance.sdk.openadsdk.utils.TimeUtils, not in the copy): the time since
// it started, and an offset the caller keeps on it (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import android.os.SystemClock;

public class TimeUtils {
  private final long startedAt = SystemClock.elapsedRealtime();
  public long offset;

  /** The wall-clock time in milliseconds. */
  public static long now() { return System.currentTimeMillis(); }

  public long getElapsed() { return SystemClock.elapsedRealtime() - startedAt; }
}
