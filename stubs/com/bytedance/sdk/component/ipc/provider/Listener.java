// Stand-in for the ad SDK's event-log core (not published): a host listener told of each urgent event that was sent.
package com.bytedance.sdk.component.ipc.provider;

public interface Listener {
    void onEvent(String eventKey, String requestId);
}
