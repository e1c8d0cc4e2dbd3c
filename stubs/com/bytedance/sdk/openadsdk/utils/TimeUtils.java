// Stand-in for the ad SDK's stopwatch (com.bytedance.sdk.openadsdk.utils.TimeUtils, not in the copy): the time since
// it started, and an offset the caller keeps on it (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import android.os.SystemClock;

public class TimeUtils {
  private final long startedAt = SystemClock.elapsedRealtime();
  /** The wall-clock time it started at, in milliseconds. */
  public final long startTime = System.currentTimeMillis();
  public long offset;

  /** A stopwatch started now. */
  public static TimeUtils now() { return new TimeUtils(); }

  public long getElapsed() { return SystemClock.elapsedRealtime() - startedAt; }
}
