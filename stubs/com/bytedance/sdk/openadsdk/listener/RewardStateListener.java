// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.listener.RewardStateListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.listener;

public interface RewardStateListener {
}
