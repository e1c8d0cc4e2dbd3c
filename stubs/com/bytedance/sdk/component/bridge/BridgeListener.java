// Stand-in for the ad SDK's bridge listener (not published).
package com.bytedance.sdk.component.bridge;

public interface BridgeListener {
    void onError(String bridgeName, String method, int code);

    void onCalled(String bridgeName, String method);

    void onRegistered(String method);
}
