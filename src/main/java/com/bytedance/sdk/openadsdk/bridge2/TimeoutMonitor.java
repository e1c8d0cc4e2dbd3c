/*
 * Watches for inactivity. After start, a single-thread scheduler compares the current time with
 * lastActiveTime at a fixed interval. Once the gap exceeds timeoutMs, it shuts itself down and
 * reports an error to the BridgeHost. Callers refresh setLastActiveTime as activity happens, and
 * stop ends monitoring early.
 */
package com.bytedance.sdk.openadsdk.bridge2;

import strings.Strings;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeoutMonitor {
    private ScheduledExecutorService executor = null;
    private int timeoutMs;
    /**
     * Starts at 0, so if start runs before setLastActiveTime, the first tick sees the full epoch
     * time as elapsed and times out immediately.
     */
    private long lastActiveTime = 0;
    private BridgeHost loadCallback;
    private TimeoutListener timeoutListener;

    public TimeoutMonitor(BridgeHost loadCallback, int timeoutMs) {
        this.loadCallback = loadCallback;
        this.timeoutMs = timeoutMs;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * True both before start has ever run and after shutdown, whether it came from stop or a
     * timeout.
     */
    public boolean isStopped() {

        if (executor != null) {
            return executor.isShutdown();
        } else {
            return true;
        }
    }

    public void start(int timeoutMonitorIntervalMs) {
        executor = Executors.newScheduledThreadPool(1);
        // An initial delay of 0 makes the first check run at once, then every
        // timeoutMonitorIntervalMs. Checks and callbacks run on the executor thread.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", "") + (System.currentTimeMillis() - lastActiveTime));
                // The comparison is strict: with timeoutMs 5000, a gap of exactly 5000 ms does
                // nothing and 5001 ms fires. Detection may lag by up to one interval.
                if (System.currentTimeMillis() - lastActiveTime > timeoutMs) {
                    // 已超时，停止监控并通知回调
                    executor.shutdown();

                    // The executor was already shut down, so no later tick runs and the error is
                    // reported at most once per start.
                    if (loadCallback != null) {
                        loadCallback.reportError(0, Strings.StringDecoder.decode("", ""));
                    }
                    if (timeoutListener != null) {
                        timeoutListener.onTimeout();
                    }
                }
            }
        }, 0, timeoutMonitorIntervalMs, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}
