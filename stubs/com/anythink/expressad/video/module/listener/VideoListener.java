// Stand-in for the AnyThink SDK's video event listener interface (the SDK is not served).
package com.anythink.expressad.video.module.listener;

public interface VideoListener {
    void onEvent(int event, Object data);
}
