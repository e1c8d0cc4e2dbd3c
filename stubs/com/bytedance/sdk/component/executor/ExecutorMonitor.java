// Stand-in for the ad SDK class com.bytedance.sdk.component.executor.ExecutorMonitor, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.executor;

public interface ExecutorMonitor {
  void onPoolStats(com.bytedance.sdk.component.executor.stats.PoolStats p0);
}
