// Stand-in for the ad SDK's executor monitor hook (not published): told of a pool's sizes.
package com.bytedance.sdk.component.executor;

public interface ExecutorMonitor {
    void onPoolStats(com.bytedance.sdk.component.executor.stats.PoolStats stats);
}
