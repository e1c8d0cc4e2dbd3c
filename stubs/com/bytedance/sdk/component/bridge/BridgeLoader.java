// Stand-in for the ad SDK's bridge data loader (not published): released with the bridge.
package com.bytedance.sdk.component.bridge;

public interface BridgeLoader {
    void release();
}
