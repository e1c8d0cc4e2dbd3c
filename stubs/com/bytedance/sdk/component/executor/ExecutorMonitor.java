// Stand-in for the ad SDK's executor monitor hook (not published); nothing in the copies calls into it.
package com.bytedance.sdk.component.executor;

public interface ExecutorMonitor {
}
